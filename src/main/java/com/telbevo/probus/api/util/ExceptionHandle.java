/*
 * Turns any Throwable from a request into an ApiException that carries an integer code and a
 * user-facing message, choosing by the throwable's type through a fixed chain of instanceof
 * checks. ServerException is the path for errors the server reports itself, and its code and
 * message are passed through unchanged. Every other type gets a code from the nested Error
 * constants and a fixed Chinese message, and anything unmatched ends as UNKNOWN.
 */
package com.telbevo.probus.api.util;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * des:统一处理异常
 */

public class ExceptionHandle {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, Error.HTTP_ERROR);
            // Every status, listed or not, falls through to the same message, so the HTTP status
            // never changes the result; the code stays HTTP_ERROR.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case REQUEST_TIMEOUT:
                case FORBIDDEN:
                case NOT_FOUND:
                case BAD_GATEWAY:
                case INTERNAL_SERVER_ERROR:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                default:
                    ex.message = "网络错误";
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Here the code comes from the server, not from the Error constants, so callers can
            // see any value the server sent.
            ex = new ApiException(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, Error.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, Error.NETWORD_ERROR);
            ex.message = "连接失败";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, Error.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof NullPointerException && ("Null is not a valid element".equals(e.getMessage()) || "The mapper function returned a null value.".equals(e.getMessage()))) {
            ex = new ApiException(e, Error.DATA_NULL);
            ex.message = "返回的data为null";
            return ex;
        } else {
            ex = new ApiException(e, Error.UNKNOWN);
            ex.message = "请求错误,请检查网络是否异常"; //未知错误
            return ex;
        }
    }

    public class Error {
        static final int HTTP_ERROR = 1003;
        /**
         * PARSE_ERROR has the same value, 201, as TOKEN_ERROR, so a code of 201 alone cannot tell
         * the two apart.
         */
        static final int PARSE_ERROR = 201;
        static final int NETWORD_ERROR = 1002;
        static final int SSL_ERROR = 1005;
        public static final int TOKEN_ERROR = 201;
        public static final int DATA_NULL = 1001;
        public static final int UNKNOWN = 1000;
        public static final int BUSINESS_ERROR = 501;
    }

    /**
     * Built with the original throwable as its cause, so getMessage() reports text derived from
     * that cause, while the public message field holds the text set by handleException.
     */
    public static class ApiException extends Exception {
        public int code;
        public String message;

        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * Unchecked, so it can be thrown without a throws clause; its package-private fields are read
     * directly by handleException.
     */
    public static class ServerException extends RuntimeException {
        int code;
        String message;

        public ServerException(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
