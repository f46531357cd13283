/*
 * Base for services that report progress to a ResultReceiver supplied by the caller. Subclasses
 * send one of three result codes with a Bundle built by messageBundle, and the receiving side
 * wraps each code and Bundle in a ServiceResult through parseResult to read the message, the
 * success flag and other extras.
 */
package com.cytera.txtoolbox.app;

import android.app.IntentService;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.io.Serializable;

public abstract class BaseIntentService extends IntentService {

    /**
     * Key under which callers put the ResultReceiver into the start intent.
     */
    public static final String EXTRA_RESULT = ResultReceiver.class.getSimpleName();
    public static final String EXTRA_SUCCESS = "extra_success";
    public static final String EXTRA_MESSAGE = "extra_message";

    /**
     * Result codes sent to the receiver: RUNNING marks progress updates, while FINISHED and ERROR
     * end a job.
     */
    public static final int ERROR = 3;
    public static final int FINISHED = 2;
    public static final int RUNNING = 1;

    public BaseIntentService(String name) {
        super(name);
    }

    public static ServiceResult parseResult(int resultCode, Bundle via) {
        return new ServiceResult(resultCode, via);
    }

    protected Bundle messageBundleFromResource(int messageRes) {
        return messageBundle(getString(messageRes));
    }

    protected Bundle messageBundle(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        return args;
    }

    public static class ServiceResult {

        int resultCode;
        Bundle extras;
        String message;
        boolean success;

        public ServiceResult(int resultCode, Bundle extras) {
            this.resultCode = resultCode;
            this.extras = extras;
            // extras must be non-null; the message and success flag are read once here, and a
            // missing EXTRA_SUCCESS reads as false.
            this.message = extras.getString(EXTRA_MESSAGE);
            this.success = extras.getBoolean(EXTRA_SUCCESS);
        }

        public boolean getBoolean(String extra) {
            return extras.getBoolean(extra);
        }

        public String getMessage() {
            return message;
        }

        public Parcelable[] getParcelableArray(String extra) {
            return extras.getParcelableArray(extra);
        }

        public int getResultCode() {
            return resultCode;
        }

        public Serializable getSerializable(String extra) {
            return extras.getSerializable(extra);
        }

        /**
         * An empty message counts as none, so the empty-message RUNNING updates that subclasses
         * send report false here.
         */
        public boolean hasMessage() {
            return !TextUtils.isEmpty(message);
        }

        public boolean isRunning() {
            return resultCode == RUNNING;
        }

        public boolean isSuccess() {
            return success;
        }
    }

}
