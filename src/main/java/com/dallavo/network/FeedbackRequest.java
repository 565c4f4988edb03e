/*
 * Builds a multipart/form-data POST body by hand from a FeedbackForm and device details, and
 * parses the server's reply as a JSON object. getBody writes the parts in a fixed order into one
 * byte buffer through outputProperty, outputImage and outputEndLine. Each part opens with a
 * delimiter built from the boundary declared in getBodyContentType. Volley calls
 * parseNetworkResponse and then deliverResponse with the parsed object, while a parse failure
 * becomes a ParseError that the base Request sends to the error listener.
 */
package com.dallavo.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dallavo.models.http.bean.FeedbackForm;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.UtilsFunction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRequest extends Request<JSONObject> {

    /**
     * Fallback charset for decoding the response when its Content-Type header names none.
     */
    private static final String PROTOCOL_CHARSET = "utf-8"; //设置编码格式

    /**
     * Form to send; when null, getBody falls back to the base Request body.
     */
    private FeedbackForm mFeedbackForm;
    private Response.Listener<JSONObject> mListener;
    private Response.ErrorListener mErrorListener;

    public FeedbackRequest(String url, FeedbackForm feedbackForm,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);

        mFeedbackForm = feedbackForm;
        mListener = listener;
        mErrorListener = errorListener;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is read from the response headers, so a reply with charset=ISO-8859-1 in
            // its Content-Type is decoded with that charset instead of utf-8.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Cache headers are still parsed here, although BigFileExchangeHRMRequest marks its
            // requests not to be cached.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // A body that is not valid JSON, such as an HTML error page, fails here and reaches
            // the error listener instead of the success listener.
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Only successfully parsed replies reach this method, which Volley's default delivery
        // calls on the main thread.
        mListener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        // Without a form, the base Request body is sent in place of the multipart body.
        if (mFeedbackForm == null) {
            return super.getBody();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        /** 输出文本属性 */
        outputProperty(bos, " name=\"description\"", mFeedbackForm.getDescription());
        outputProperty(bos, " name=\"contact\"", mFeedbackForm.getContact());

        /** 输出图片 */
        outputImage(bos, " name=\"image1\";", 0);
        // Exactly three image parts are written whatever the list size, for slots 0, 1 and 2. Each
        // name ends with a semicolon because outputImage appends the filename attribute after it.
        outputImage(bos, " name=\"image2\";", 1);
        outputImage(bos, " name=\"image3\";", 2);

        /** 输出设备信息与表单参数 */
        outputProperty(bos, " name=\"platform\"", DeviceConfig.getPlatform());
        // Device fields follow the images in this order, each sent as a plain text part.
        outputProperty(bos, " name=\"sonySelectId\"", mFeedbackForm.getSonySelectId());
        outputProperty(bos, " name=\"sdkVersion\"", DeviceConfig.getAndroidVersion());
        outputProperty(bos, " name=\"appVersion\"", DeviceConfig.getAppVersionName());
        outputProperty(bos, " name=\"manufacturer\"", DeviceConfig.getManufacturer());
        outputProperty(bos, " name=\"model\"", DeviceConfig.getModel());

        /**结束消息体*/
        outputEndLine(bos);

        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // The boundary here lacks the two leading dashes that each part delimiter adds, so the
        // delimiter literals in the helpers must stay exactly two dashes longer than this value.
        return "multipart/form-data; boundary=----WebKitFormBoundaryxjmgMkz1zLUfBxAW";
    }


    /**
     * Writes one text part: delimiter, Content-Disposition with the given name attribute, a blank
     * line, then the value and CRLF. A null value is sent as the text null, because StringBuffer
     * appends null that way.
     */
    private void outputProperty(ByteArrayOutputStream bos, String name, String value) {

        StringBuffer text = new StringBuffer();

        text.append("------WebKitFormBoundaryxjmgMkz1zLUfBxAW").append("\r\n")
                .append("Content-Disposition: form-data;").append(name).append("\r\n")
                .append("\r\n")
                .append(value).append("\r\n");
        try {

            bos.write(text.toString().getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * The closing delimiter is the boundary with two dashes before and after; it ends the
     * multipart body and must come after every part.
     */
    private void outputEndLine(ByteArrayOutputStream bos) {

        StringBuffer endline = new StringBuffer();

        endline.append("--").append("----WebKitFormBoundaryxjmgMkz1zLUfBxAW")
                .append("--").append("\r\n");

        try {

            bos.write(endline.toString().getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Writes the file part for one slot. If the list has no entry at imageIndex, the part still
     * appears, with an empty filename and no content. For example, with one image, image1 carries
     * its name and bytes while image2 and image3 are empty. If the entry exists but its bitmap is
     * null, the filename is sent with no bytes.
     */
    private void outputImage(ByteArrayOutputStream bos, String name, int imageIndex) {

        boolean isContentNull = false;
        StringBuffer text = new StringBuffer();

        if (mFeedbackForm.getFeedbackImageList().size() <= imageIndex) {
            isContentNull = true;
        }

        try {
            text.append("------WebKitFormBoundaryxjmgMkz1zLUfBxAW").append("\r\n")
                    .append("Content-Disposition: form-data;").append(name)
                    .append(" filename=\"").append(isContentNull ? ""
                    : mFeedbackForm.getFeedbackImageList().get(imageIndex).getName()).append("\"").append("\r\n")
                    .append("Content-Type:").append(" application/octet-stream").append("\r\n")
                    .append("\r\n");

            bos.write(text.toString().getBytes("utf-8"));

            if (!isContentNull && mFeedbackForm.getFeedbackImageList().get(imageIndex).getBitmap() != null) {

                // Bytes from UtilsFunction.convertBitmapToBinary are written raw, directly after
                // the blank header line.
                bos.write(UtilsFunction.convertBitmapToBinary(mFeedbackForm.getFeedbackImageList().get(imageIndex).getBitmap()));
            }

            // This CRLF ends the part's content so the next delimiter starts on its own line, even
            // when no bytes were written.
            bos.write("\r\n".getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }
}
