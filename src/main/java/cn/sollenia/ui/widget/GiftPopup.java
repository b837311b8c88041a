/*
 * Shows a centered popup telling the user which gift a run of consecutive sign-ins earns, built on
 * XPopup's CenterPopupView. The five-argument constructor stores the day count, gift address, name
 * and description. init fills the layout's text views from them and wires the two buttons to an
 * optional listener. Each button reports its click to the listener, if one is set, then dismisses
 * the popup.
 */
package cn.sollenia.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dramenex.hongma.R;

public class GiftPopup extends CenterPopupView {

    /**
     * Set only by the five-argument constructor; with the one-argument constructor they stay null,
     * and the day text reads "连续签到null天必得".
     */
    private String days, giftUrl, name, desc;
    private OnPopupActionListener listener;

    /**
     * Must be set before a button is clicked for the listener to receive the event; without it the
     * buttons only dismiss.
     */
    public void setOnPopupActionListener(OnPopupActionListener listener) {
        this.listener = listener;
    }

    public GiftPopup(Context context) {
        super(context);
    }

    public GiftPopup(Context context, String days, String giftUrl, String name, String desc) {
        super(context);
        this.days = days;
        this.giftUrl = giftUrl;
        this.name = name;
        this.desc = desc;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_gift;
    }

    @Override
    public void init() {
        super.init();
        Button btnConfirm = findViewById(R.id.btn_confirm);
        TextView tv_other_gifts = findViewById(R.id.tv_other_gifts);
        ImageView iv_gift_anim = findViewById(R.id.iv_gift_anim);
        TextView day = findViewById(R.id.days);
        TextView tvGiftName = findViewById(R.id.giftName);
        TextView tvDesc = findViewById(R.id.giftDesc);
        // 动态设置奖励天数
        day.setText("连续签到" + days + "天必得");
        tvGiftName.setText(name);
        tvDesc.setText(desc);
        // 确认按钮点击事件
        btnConfirm.setOnClickListener(v -> {
            // The listener is called before dismiss, so it runs while the popup is still showing.
            if (listener != null) {
                listener.onConfirmClick();
            }
            dismiss();
        });

        tv_other_gifts.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOtherGiftsClick();
            }
            dismiss();
        });

        // Each time init runs, a looping drawable is set on the gift image and started.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false); // 循环播放

        iv_gift_anim.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }


    public interface OnPopupActionListener {
        void onConfirmClick();

        void onOtherGiftsClick();
    }

}
