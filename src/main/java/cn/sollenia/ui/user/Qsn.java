/*
 * Runs a password-guarded on/off switch for youth mode: a non-empty password kept in the
 * "QsnPrefs" preferences means the mode is on, and an empty one means it is off. onCreate reads
 * that password and decides which of the open and close buttons and the terms row are shown. open
 * asks for a new password only after the terms box is ticked, and close clears it only when the
 * typed text matches. The tick state lives in isChecked, is saved on each toggle, and is cleared
 * whenever the screen pauses, so agreement must be given again on each visit.
 */
package cn.sollenia.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.sollenia.App;
import cn.sollenia.Jiuweb;

import com.dramenex.hongma.R;

public class Qsn extends Activity {

    /**
     * Opened in onCreate; every save below uses it, so no handler may run before onCreate.
     */
    private SharedPreferences sharedPreferences;
    private static final String PREFS_NAME = "QsnPrefs";
    private static final String KEY_CHECKED = "isChecked";
    private static final String KEY_PASSWORD = "password";
    /**
     * Whether the terms box is ticked; it starts false and onPause forces it back to false, so it
     * is never restored from storage here.
     */
    private boolean isChecked = false;
    /**
     * The mode's password; empty means off. It is kept in memory and written to storage on each
     * change and again in onPause.
     */
    private String password = "";
    private FrameLayout openButton, closeButton;
    private ImageView checkImageView;
    private LinearLayout tiaokuanLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsn);
        sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to "" when nothing is stored, so a first launch shows the mode as off.
        password = sharedPreferences.getString(KEY_PASSWORD, "");
        openButton = findViewById(R.id.annnnn);
        closeButton = findViewById(R.id.annnnnb);
        checkImageView = findViewById(R.id.goux);
        tiaokuanLayout = findViewById(R.id.tiaokuan);
        // Must follow the findViewById calls, since both helpers touch these views.
        updateButtonVisibility();
        updateCheckImage();
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.zhuangtail));

    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Unticking on pause means that returning to the screen always needs a fresh tick before
        // opening.
        isChecked=false;
        updateCheckImage();
        editor.putBoolean(KEY_CHECKED, isChecked);
        // Writes the in-memory password again so the stored copy matches what was last set or
        // cleared.
        editor.putString(KEY_PASSWORD, password);
        editor.apply();
    }

    /**
     * Saves the tick at once with apply, which writes in the background and does not wait.
     */
    public void setChecked(boolean checked) {
        this.isChecked = checked;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_CHECKED, checked);
        editor.apply();
    }

    public void open(View view) {
        // Opening without agreeing to the terms only shows a toast; no dialog appears.
        if (!isChecked) {
            showToast("请问您是否同意协议");
            return;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("输入密码");
        builder.create();
        View inputView = getLayoutInflater ().inflate(R.layout.dialog_input_password, null);
        builder.setView(inputView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText editText=inputView.findViewById(R.id.et_password);
                String inputString = editText.getText().toString();

                // An empty entry is ignored silently: the dialog closes and the mode stays off,
                // because an empty password is what marks the mode as off.
                if (!inputString.isEmpty()) {
                    password = inputString;

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(KEY_PASSWORD, password);
                    editor.apply();

                    showToast("您已开启青少年模式");

                    // Switches the views directly, with the same result updateButtonVisibility
                    // gives for a non-empty password.
                    openButton.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    tiaokuanLayout.setVisibility(View.GONE);

                }
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    public void close(View view) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("输入密码");
        builder.create();
        View inputView = getLayoutInflater ().inflate(R.layout.dialog_input_password, null);
        builder.setView(inputView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText editText=inputView.findViewById(R.id.et_password);
                String inputString = editText.getText().toString();

                // Compares exactly, case and spaces included; for example, with "1234" stored,
                // typing "1234 " fails and shows the error toast.
                if (inputString.equals(password)) {
                    // Clearing to "" is what turns the mode off for the next onCreate and for
                    // updateButtonVisibility.
                    password = "";

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(KEY_PASSWORD, password);
                    editor.apply();

                    showToast("青少年模式已关闭");

                    openButton.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    tiaokuanLayout.setVisibility(View.VISIBLE);
                    // Redraws the tick, which may still be set from before, so the open button can
                    // be used again right away.
                    updateCheckImage();
                } else {
                    showToast("密码错误，请重新输入");
                }
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    public void onCheckClicked(View view) {
        // Toggles and saves the tick, then redraws; updateButtonVisibility depends only on the
        // password, so the tick alone never changes which button is shown.
        setChecked(!isChecked);
        updateCheckImage();
        updateButtonVisibility();
    }
    public void onBackClicked(View view) {
         finish();
    }
    public void onJumpToJiuwebClicked(View view) {
        // Builds the terms page address from App.BASE_URL and hands it, with a title, to Jiuweb
        // through the "url" and "name" extras.
        String webUrl = App.BASE_URL +"/99app/h5/qsn.html";
        Intent intent = new Intent(this, Jiuweb.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("name", "青少年模式使用条款");
        startActivity(intent);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void updateButtonVisibility() {
        // A non-empty password shows the close button and hides the open button and terms row;
        // otherwise the reverse.
        if (!password.isEmpty()) {
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            tiaokuanLayout.setVisibility(View.GONE);// 初始状态为开启模式 -> 设置为关闭模式
        } else {
            openButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            tiaokuanLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateCheckImage() {
        if (isChecked) {
            checkImageView.setImageResource(R.drawable.gx);
        } else {
            checkImageView.setImageResource(R.drawable.wgx);
        }
    }
}
