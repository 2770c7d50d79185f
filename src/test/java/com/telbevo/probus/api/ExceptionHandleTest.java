/*
 * Checks that ExceptionHandle.handleException turns each kind of failure into an ApiException
 * carrying the expected code and message.
 */
package com.telbevo.probus.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonSyntaxException;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.api.util.ExceptionHandle.ApiException;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;

public class ExceptionHandleTest {

    /**
     * Runs the throwable through handleException and compares both the code and the message of the
     * result.
     */
    private static void assertMapped(Throwable e, int code, String message) {
        ApiException ex = ExceptionHandle.handleException(e);
        assertEquals(code, ex.code);
        assertEquals(message, ex.message);
    }

    @Test
    public void mapsEachFailureToItsCodeAndMessage() {
        // A server exception keeps its own code and message.
        assertMapped(new ExceptionHandle.ServerException(501, "已有相似信息"), 501, "已有相似信息");
        // An HTTP 404 with an empty body comes out as code 1003, not as its status.
        assertMapped(new HttpException(retrofit2.Response.error(404,
                ResponseBody.create(MediaType.parse("text/plain"), ""))), 1003, "网络错误");
        assertMapped(new JsonSyntaxException("bad"), 201, "解析错误");
        assertMapped(new ConnectException(), 1002, "连接失败");
        // Two null-pointer failures are told apart only by their message: this one expects 1001, a
        // bare one 1000.
        assertMapped(new NullPointerException("The mapper function returned a null value."), 1001, "返回的data为null");
        assertMapped(new NullPointerException(), 1000, "请求错误,请检查网络是否异常");
    }
}
