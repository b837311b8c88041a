package cn.sollenia.ui.play

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.RatingBar

import com.blankj.utilcode.util.ToastUtils

import com.dramenex.hongma.R

/**
 * A five-star rating box. sendScore gets the grade in stars (1 to 5); onScoreSubmit gets the score out of
 * 10 (each star counts 2).
 */
class ScoreDialog(activity: Activity) : Dialog(activity) {
    private var listener: OnScoreSubmitClickListener? = null

    init {
        setContentView(R.layout.dialog_score)
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            val stars = findViewById<RatingBar>(R.id.rating_bar).rating
            // No star picked: refused here, as ScoreSubmitListener does, and the dialog stays open.
            if (stars == 0f) {
                ToastUtils.showShort("评分不能为空!")
                return@setOnClickListener
            }
            listener?.onScoreSubmit(this, stars * 2)
            listener?.sendScore(stars.toInt())
            dismiss()
        }
    }

    fun setOnScoreSubmitClickListener(listener: OnScoreSubmitClickListener) {
        this.listener = listener
    }

    /**
     * Both methods have an empty default, so an implementer overrides only the one it uses.
     */
    interface OnScoreSubmitClickListener {
        fun onScoreSubmit(scoreDialog: ScoreDialog, score: Float) {}

        fun sendScore(grade: Int) {}
    }
}
