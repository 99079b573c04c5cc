/*
 * Checks through the shared test server that HttpHeaderInterceptor adds a token header without
 * changing the request method. A GET to the privacy policy page must arrive as GET, carry the
 * token header and still return the page text. A JSON POST to /home must still report POST after
 * the interceptor has handled it.
 */
package com.sylara.zq.support.http.interceptor;

import com.sylara.zq.ServerTest;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpHeaderInterceptorTest extends ServerTest {

    /** The headers are added and the request keeps its method, with or without a body. */
    @Test
    public void requestsKeepTheirMethod() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpHeaderInterceptor()).build();
        Response page = client.newCall(new Request.Builder().url(server.baseUrl() + "/privacyPolicy").build()).execute();
        assertEquals("GET", page.request().method());
        assertEquals("YOUR_TOKEN_HERE", page.request().header("token"));
        assertTrue(page.body().string().contains("隐私政策"));

        // An empty JSON object is enough, since only the method of the request is checked. The
        // response is then closed unread.
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{}");
        Response posted = client.newCall(new Request.Builder().url(server.baseUrl() + "/home").post(json).build()).execute();
        assertEquals("POST", posted.request().method());
        posted.close();
    }
}
