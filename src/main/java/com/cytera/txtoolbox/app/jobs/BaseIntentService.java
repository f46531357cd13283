/*
 * Shared base for IntentServices that reply through a ResultReceiver. It defines the extra keys,
 * the status codes RUNNING, FINISHED and ERROR, and a Result wrapper that a receiver builds with
 * parseResult from the code and Bundle it is sent. createResultBundle starts a Bundle with the
 * message, and services add further extras before sending it.
 */
package com.cytera.txtoolbox.app.jobs;

import android.app.IntentService;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.io.Serializable;

public abstract class BaseIntentService extends IntentService {

    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_SUCCESS = "extra_success";
    /**
     * The key is the simple class name, "ResultReceiver", so senders and readers must both use
     * this constant.
     */
    public static final String EXTRA_RESULT = ResultReceiver.class.getSimpleName();
    public static final int RUNNING = 1;
    public static final int FINISHED = 2;
    public static final int ERROR = 3;

    public static class Result {
        String message;
        boolean success;
        int code;
        Bundle extras;

        /**
         * Message and success are read once at construction; a Bundle without EXTRA_SUCCESS yields
         * false, Bundle.getBoolean's default.
         */
        public Result(int code, Bundle bundle) {
            this.code = code;
            this.extras = bundle;
            this.message = bundle.getString(EXTRA_MESSAGE);
            this.success = bundle.getBoolean(EXTRA_SUCCESS);
        }

        public boolean getBoolean(String key) {
            return extras.getBoolean(key);
        }

        public String getMessage() {
            return message;
        }


        public Parcelable[] getParcelableArray(String extraFileDest) {
            return extras.getParcelableArray(extraFileDest);
        }

        public Serializable getSerializable(String extraFileDest) {
            return extras.getSerializable(extraFileDest);
        }

        public int getResultCode() {
            return code;
        }

        /**
         * An empty message, such as those AppIntentService sends, counts as no message.
         */
        public boolean hasMessage() {
            return !TextUtils.isEmpty(message);
        }

        public boolean isRunning() {
            return code == RUNNING;
        }

        /**
         * Independent of the result code, so a FINISHED result can still be unsuccessful.
         */
        public boolean isSuccess() {
            return success;
        }
    }

    public BaseIntentService(String name) {
        super(name);
    }

    public static Result parseResult(int resultCode, Bundle bundle) {
        return new Result(resultCode, bundle);
    }

    protected Bundle createResultBundle(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MESSAGE, message);
        return bundle;
    }

}
