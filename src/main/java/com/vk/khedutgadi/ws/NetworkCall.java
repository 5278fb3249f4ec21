/*
 * Sends one HTTP request through Ion as soon as it is constructed. Each constructor stores its
 * arguments and sets the method: GET carries no parts, while POST carries string parts and
 * optionally file parts. It then builds a progress dialog, shown only when isShow is true, and
 * calls sendData. sendData turns the maps into multipart parts, and setData attaches them and
 * waits for the reply as a string. The reply goes to MultiPartRequest.myResponseMethod together
 * with the final url, and the dialog is then dismissed.
 */
package com.vk.khedutgadi.ws;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.async.http.body.StringPart;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetworkCall {
    private Context context;
    private String url, req_type;
    private Boolean isShow;
    private HashMap<String, String> postData = new HashMap<>();
    private HashMap<String, File> postFiles = new HashMap<>();

    // multipart POST with string and file parts
    public NetworkCall(Context context, String url, HashMap<String, String> postData, HashMap<String, File> postFiles, Boolean isShow,
                       MultiPartRequest request) {
        // showPopup must run before sendData so that progressDialog already exists when the
        // callback's finally block dismisses it.
        this.context = context;
        this.url = url;
        this.postFiles = postFiles;
        this.postData = postData;
        this.request = request;
        this.isShow = isShow;

        // Stays a POST even when both maps are empty; setData then attaches no body parts.
        req_type = "POST";

        showPopup();
        sendData();

    }

    private MultiPartRequest request;

    private ProgressDialog progressDialog;

    // multipart POST with string parts only
    public NetworkCall(Context con, String url, HashMap<String, String> postData, Boolean isShow,
                       MultiPartRequest request) {
        this.context = con;
        this.url = url;
        this.postFiles = new HashMap<>();
        this.postData = postData;
        this.request = request;
        this.isShow = isShow;
        req_type = "POST";

        showPopup();
        sendData();

    }

    // get

    public NetworkCall(Context con, String url, Boolean isShow,
                       MultiPartRequest request) {
        this.context = con;
        this.url = url;
        this.postFiles = new HashMap<>();
        this.postData = new HashMap<>();
        this.request = request;
        this.isShow = isShow;
        // Empty maps mean setData adds no multipart parts, so the GET goes out without a body.
        req_type = "GET";

        showPopup();
        sendData();

    }

    private void sendData() {
        // Only spaces are encoded; for example "getpak.php?cat=Seed Oil" becomes
        // "getpak.php?cat=Seed%20Oil". The field itself is overwritten, so the callback receives
        // the encoded url.
        url = url.replaceAll(" ", "%20");

        Log.e("Url==>", url);

        List<Part> stringPostData = new ArrayList<>();
        for (String key : postData.keySet()) {
            String value = postData.get(key);
            // A null value is sent as an empty string, whereas a file entry with a null value is
            // dropped entirely.
            stringPostData.add(new StringPart(key, value == null ? "" : value));
            Log.e("postData", key + "==>" + value);

        }

        List<Part> FilePostData = new ArrayList<>();

        for (String key : postFiles.keySet()) {
            File value = postFiles.get(key);
            if (value != null) {
                FilePostData.add(new FilePart(key, value));
                Log.e("postFiles", key + "==>" + value.getAbsolutePath());

            }
        }

        setData(stringPostData, FilePostData);

    }

    private void setData(List<Part> stringPostData, List<Part> filePostData) {

        Builders.Any.B data = Ion.with(context).load(req_type, url);
        // When both lists are non-empty, file parts are added before string parts; otherwise
        // whichever list is non-empty is added alone.
        if (filePostData.size() != 0 && stringPostData.size() != 0) {
            data.addMultipartParts(filePostData).addMultipartParts(stringPostData);

        } else {
            if (filePostData.size() != 0) {
                data.addMultipartParts(filePostData);
            } else if (stringPostData.size() != 0) {
                data.addMultipartParts(stringPostData);
            }
        }

        //after setting data, Api call will be here
        data.asString()
                .setCallback(
                        new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                try {
                                    Log.e("response ==>", result + "_");
                                    request.myResponseMethod(url, result);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    request.myResponseMethod(url, "");
                                } finally {
                                    // Runs in every case, so the dialog closes whether or not it
                                    // was shown and whether or not the handler failed.
                                    progressDialog.dismiss();
                                    progressDialog.cancel();
                                }
                            }
                        });
    }

    private void showPopup() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so while shown it cannot be dismissed before the response arrives.
        progressDialog.setCancelable(false);
        if (isShow)
            progressDialog.show();

    }

    /**
     * Handlers get the url as it was sent, so a single handler serving several requests can tell
     * them apart.
     */
    public interface MultiPartRequest {
        void myResponseMethod(String url, String result);
    }
}
