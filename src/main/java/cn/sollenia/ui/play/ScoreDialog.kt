package cn.sollenia.ui.play

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.RatingBar

import com.dramenex.hongma.R

/**
 * A five-star rating box. The score is out of 10: each star counts 2.
 */
class ScoreDialog(activity: Activity) : Dialog(activity) {
    private var listener: OnScoreSubmitClickListener? = null

    init {
        setContentView(R.layout.dialog_score)
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            val score = findViewById<RatingBar>(R.id.rating_bar).rating * 2
            listener?.onScoreSubmit(this, score)
            listener?.sendScore(score.toInt())
        }
    }

    fun setOnScoreSubmitClickListener(listener: OnScoreSubmitClickListener) {
        this.listener = listener
    }

    /**
     * Both methods have an empty default, so an implementer overrides only the one it uses.
     */
    interface OnScoreSubmitClickListener {
        fun onScoreSubmit(scoreDialog: ScoreDialog, f: Float) {}

        fun sendScore(grade: Int) {}
    }
}
