package com.sylara.zq.support.base;

import com.sylara.zq.ServerTest;
import com.sylara.zq.model.HomeModel;
import com.sylara.zq.model.UserModel;
import com.sylara.zq.post.HomePost;
import com.sylara.zq.post.LoginByPassPost;
import com.sylara.zq.server.StandInServer;
import com.sylara.zq.postmodel.LoginByPassPostModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class BasePostTest extends ServerTest {

    private Reply<UserModel> login(String phone, String pass) throws InterruptedException {
        Reply<UserModel> reply = new Reply<>();
        LoginByPassPost post = new LoginByPassPost(RuntimeEnvironment.getApplication(), reply);
        post.postModel = new LoginByPassPostModel();
        post.postModel.menberPhone = phone;
        post.postModel.memberNumber = pass;
        // The type passed here is handed back to the callback, which the first test checks as
        // "login".
        post.excute(false, "login");
        return reply.await();
    }

    @Test
    public void encryptedRequestReachesOnSuccessWithTheParsedModel() throws Exception {
        Reply<UserModel> reply = login("13800000000", "12345678");
        assertEquals("1", reply.code);
        assertEquals("login", reply.type);
        assertNotNull(reply.data.data.memberId);
    }

    @Test
    public void otherCodesReachErrorWithTheServersMessage() throws Exception {
        Reply<UserModel> wrongPass = login("13800000000", "wrong-pass");
        assertFalse("1".equals(wrongPass.code));
        assertEquals("密码错误", wrongPass.msg);
        assertEquals("2", login("13900000099", "12345678").code);
    }

    @Test
    public void literalParamIsSentAsIs() throws Exception {
        Reply<HomeModel> reply = new Reply<>();
        new HomePost(RuntimeEnvironment.getApplication(), reply).excute(false, "creat");
        reply.await();
        assertEquals("1", reply.code);
        assertFalse(reply.data.data.classfly.isEmpty());
    }

    @Test
    public void networkFailureComesBackAsCode500() throws Exception {
        server.stop();
        // Port 0 takes any free port while the app still calls 8084, where nothing listens now.
        // Keeping the new server in the field lets stopServer stop it.
        server = StandInServer.start(0);
        assertEquals("500", login("13800000000", "12345678").code);
    }
}
