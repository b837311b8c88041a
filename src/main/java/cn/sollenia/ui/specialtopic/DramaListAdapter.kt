/*
 * Binds each drama in the given list to a row: cover through Glide, title and episode count as
 * text, and a tap handler. The list is changed in place, either as a whole by resetData or at its
 * end by addData.
 */
package cn.sollenia.ui.specialtopic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.dramenex.hongma.R

/**
 * Drama cards (cover, title, episode count); a tap hands the drama to onClick.
 */
class DramaListAdapter(
    private val items: MutableList<DJXDrama>,
    private val onClick: (DJXDrama) -> Unit
) : RecyclerView.Adapter<DramaListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvTotal: TextView = view.findViewById(R.id.tv_total)
    }

    /**
     * Also empties the list object the caller passed in, and redraws every row because any
     * position may now hold another drama.
     */
    fun resetData(list: List<DJXDrama>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<DJXDrama>) {
        // Taken before the append, so with 10 rows and 5 added, rows 10 to 14 are announced.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drama_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val drama = items[position]
        holder.tvTitle.text = drama.title
        holder.tvTotal.text = "共${drama.total}集"
        Glide.with(holder.itemView.context).load(drama.coverImage).into(holder.ivCover)
        // Set again on every bind so that a recycled row reports the drama it shows now.
        holder.itemView.setOnClickListener { onClick(drama) }
    }

    override fun getItemCount(): Int = items.size
}
