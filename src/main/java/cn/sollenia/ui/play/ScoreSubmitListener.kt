/*
 * Rejects a zero score with a short toast and keeps the dialog open; any other score dismisses the
 * dialog.
 */
package cn.sollenia.ui.play

import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.v1.VodService
import com.blankj.utilcode.util.ToastUtils

class ScoreSubmitListener : ScoreDialog.OnScoreSubmitClickListener {
  override fun onScoreSubmit(scoreDialog: ScoreDialog, score: Float) {
    // The comparison is exact, so a score of 0.5 passes.
    if (score == 0f) {
      ToastUtils.showShort("评分不能为空!")
      return
    }
    scoreDialog.dismiss()
    val vodService: VodService =
      Retrofit2Utils.createByGson(VodService::class.java)
  }
}
