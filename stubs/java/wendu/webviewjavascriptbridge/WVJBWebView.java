/*
 * Stand-in for WebViewJavascriptBridge (wendu), which no registry serves: a WebView whose pages call
 * the app's registered handlers by name through the JavaScript interface "WVJBInterface":
 * WVJBInterface.call(handlerName, data, callbackId); a handler's answer goes back to the page as
 * window.WVJBCallback(callbackId, answer).
 */
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    public WVJBWebView(Context context) {
        this(context, null);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "WVJBInterface");
    }

    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        handlers.put(handlerName, handler);
    }

    /** Called by the page: runs the named handler on the main thread. */
    @SuppressWarnings("unchecked")
    @JavascriptInterface
    public void call(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WVJBHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, new WVJBResponseCallback<Object>() {
                    @Override
                    public void onResult(Object answer) {
                        if (callbackId != null && !callbackId.isEmpty()) {
                            evaluateJavascript("window.WVJBCallback && window.WVJBCallback("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(String.valueOf(answer)) + ")", null);
                        }
                    }
                });
            }
        });
    }
}
