/*
 * Carries identity-check results to a Host screen through a Handler bound to the main looper.
 * sendModeMessage and sendErrorMessage pack their values into a Bundle on a callback Message, and
 * handleMessage unpacks them later on the main thread, whichever thread sent them. A success
 * message is routed by its mode string, and only MODE_OCR and MODE_GRADE reach the host; other
 * modes cause no call. A failure message shows a short toast with its code and text. The host is
 * set once by the constructor and read through getActivityFrom.
 */
package app.identity.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * android 活体检测的Handler
 */

public class IdentityHandler {

    /** The screen the SDK modes are dispatched to (an Activity). */
    public interface Host {
        /**
         * The only method a host must implement; openGrade defaults to doing nothing, so a host
         * that handles only OCR can ignore grading.
         */
        void openOcr(String sign, String nonce);

        default void openGrade(String sign, String nonce, String faceId, String orderNum) {
        }
    }

    // tag
    private static final String TAG = "AppHandler";

    public static final int NO_RESULT_CODE = -100;

    public static final String MODE_OCR = "data_mode_ocr";

    public static final String MODE_SIMPLE_OCR = "data_mode_simple_ocr";

    public static final String MODE_SEQ_OCR = "data_mode_seq_ocr";


    public static final String MODE_SEQ_OCR_LAND = "data_mode_seq_ocr_land";

    public static final String MODE_GRADE = "data_mode_grade";

    // what: 回调
    private static final int WHAT_CALLBACK = 1;

    // 成功
    private static final int ARG_SUCCESS = 1;

    // 错误｜失败
    private static final int ARG_FAILURE = 2;

    // 模式
    private static final String KEY_MODE = "data_mode";

    // 签名信息
    private static final String KEY_SIGN = "data_sign";

    // 随机数
    private static final String KEY_NONCE = "data_nonce";

    // 结果码
    private static final String KEY_CODE = "data_code";

    // 结果信息
    private static final String KEY_MSG = "data_msg";

    // faceId
    private static final String KEY_FACE_ID = "data_face_id";


    // orderNum
    private static final String KEY_ORDER_NUM = "data_order_num";


    /**
     * 处理回调
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == WHAT_CALLBACK) {
                if (msg.arg1 == ARG_SUCCESS) { // 成功
                    String sign = msg.getData().getString(KEY_SIGN);
                    String nonce = msg.getData().getString(KEY_NONCE);
                    String faceId = msg.getData().getString(KEY_FACE_ID);
                    String mode = msg.getData().getString(KEY_MODE);
                    String orderNum = msg.getData().getString(KEY_ORDER_NUM);
                    // The mode must not be null, because switching on a null String throws
                    // NullPointerException. A mode such as MODE_SIMPLE_OCR matches no case and
                    // nothing happens.
                    switch (mode) {
                        case MODE_OCR:
                            getActivityFrom(IdentityHandler.this).openOcr(sign, nonce);
                            break;
                        case MODE_GRADE:
                            getActivityFrom(IdentityHandler.this).openGrade(sign, nonce, faceId, orderNum);
                            break;
                    }

                } else { // 失败
                    // getInt returns 0 if no code was stored. For example, code 500 with info
                    // "timeout" shows "请求失败:[500],timeout".
                    int code = msg.getData().getInt(KEY_CODE);
                    String info = msg.getData().getString(KEY_MSG);
                    // The toast needs the host to also be a Context, because of the cast below.
                    if (getActivityFrom(IdentityHandler.this) != null) {
                        Toast.makeText((Context) getActivityFrom(IdentityHandler.this), "请求失败:[" + code +"]," + info, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Final in practice: only the constructor assigns it.
     */
    private Host activity;

    public IdentityHandler(Host activity) {
        super(); // 初始化
        this.activity = activity;
    }

    /**
     * 获取指定Handler持有的活动
     */
    public static Host getActivityFrom(IdentityHandler identityHandler) {
        // Static accessor used by the anonymous Handler to reach the host of the enclosing
        // instance.
        return identityHandler.activity;
    }

    /**
     * 获取当前活动的上下文
     */
    public Host getActivity() {
        return activity;
    }

    /**
     * 发送错误消息
     */
    public void sendErrorMessage(int code, String info) {
        // A new Message is built for each call. sendMessage queues it, so the toast appears later
        // even when called on the main thread.
        Message message = new Message();
        message.what = WHAT_CALLBACK;
        message.arg1 = ARG_FAILURE;
        Bundle data = new Bundle();
        data.putInt(KEY_CODE, code);
        data.putString(KEY_MSG, info);
        message.setData(data);
        handler.sendMessage(message);
    }


    /**
     * 发送模式消息
     */
    public void sendModeMessage(String mode, String sign, String nonce, String faceId, String orderNum) {
        Message message = new Message();
        message.what = WHAT_CALLBACK;
        message.arg1 = ARG_SUCCESS;
        Bundle data = new Bundle();
        // Any of these values may be null; getString on the handler side then returns null for
        // that key.
        data.putString(KEY_SIGN, sign); // 签名信息
        data.putString(KEY_MODE, mode); // 模式
        data.putString(KEY_NONCE, nonce); // 随机数
        data.putString(KEY_ORDER_NUM, orderNum); // 订单号
        data.putString(KEY_FACE_ID, faceId); // faceId
        message.setData(data);
        // Delivery happens on the main looper; the handler then dispatches by mode, so the mode
        // passed here decides which Host method runs.
        handler.sendMessage(message);
    }
}
