// Stand-in for the com.sylara.zq app's backend server, for local runs and tests.
// Accounts: SMS codes, register, log in (password / code / WeChat), WeChat binding, profile changes.
package com.sylara.zq.server;

import com.google.gson.JsonObject;
import com.sylara.zq.server.Store.Member;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static com.sylara.zq.server.Req.need;
import static com.sylara.zq.server.Req.obj;
import static com.sylara.zq.server.Req.ok;
import static com.sylara.zq.server.Req.put;

final class AccountRoutes {
    private AccountRoutes() { }

    static void register(Map<String, StandInServer.Route> m, Store st) {
        // ---- SMS codes, one per phone and purpose; printed to the console instead of sent
        m.put("/user/registerPhone", r -> sms(st, r, "login", (u, me) -> { // log-in code
            if (u == null || !u.complete) throw Req.fail("2", "该手机号未注册，请先注册");
        }));
        m.put("/user/phone", r -> sms(st, r, "reg", (u, me) -> need(u == null || !u.complete, "该手机号已注册，请直接登录")));
        m.put("/user/passwordPhone", r -> sms(st, r, "pass", (u, me) -> { // reset password / verify the phone
            need(u != null && u.complete, "该手机号未注册");
            need(me == null || me == u, "请输入当前账号绑定的手机号");
        }));
        m.put("/user/bindingPhone", r -> { // WeChat bind code; image = the WeChat avatar
            if (!r.s("image").isEmpty()) st.bindImages.put(r.s("menberPhone"), r.s("image"));
            return sms(st, r, "bind", (u, me) -> { });
        });
        m.put("/user/relievePhone", r -> { // unbind-WeChat code, for the logged-in member's own phone
            Member me = st.me(r);
            need(r.s("menberPhone").isEmpty() || r.s("menberPhone").equals(me.phone), "请输入当前账号绑定的手机号");
            r.p.addProperty("menberPhone", me.phone);
            return sms(st, r, "relieve", (u, m2) -> { });
        });

        // ---- register and log in
        m.put("/user/signup", r -> {
            String phone = r.s("menberPhone"), pass = r.s("memberNumber");
            Store.checkPhone(phone);
            Member u = st.byPhone(phone);
            need(u == null || !u.complete, "该手机号已注册，请直接登录");
            Store.checkPassword(pass);
            String invite = r.need("memberReferrerId", "请输入邀请码");
            Member inviter = st.byCode(invite);
            need(inviter != null, "邀请码不存在");
            st.checkSms("reg", phone, r.s("menberVerification"));
            if (u == null) u = st.newMember(phone);
            st.complete(u, pass, inviter);
            return ok("注册成功", new JsonPrimitive(u.id));
        });
        m.put("/user/register", r -> { // log in by password (sic)
            String phone = r.s("menberPhone"), pass = r.s("memberNumber");
            Store.checkPhone(phone);
            need(!pass.isEmpty(), "请输入密码");
            Member u = st.byPhone(phone);
            if (u == null || !u.complete) throw Req.fail("2", "该手机号未注册，请先注册");
            need(pass.equals(u.password), "密码错误");
            return ok("登录成功", st.userBean(u));
        });
        m.put("/user/enterPhone", r -> { // log in by SMS code
            String phone = r.s("menberPhone");
            Store.checkPhone(phone);
            Member u = st.byPhone(phone);
            if (u == null || !u.complete) throw Req.fail("2", "该手机号未注册，请先注册");
            st.checkSms("login", phone, r.s("memberStandby3"));
            return ok("登录成功", st.userBean(u));
        });

        // ---- WeChat: log in, bind a phone, finish the sign-up
        m.put("/user/weixin", r -> {
            String openId = r.need("openId", "微信授权失败");
            Member u = st.byOpenId(openId);
            if (u == null || !u.complete) throw Req.fail("1000", "请绑定手机号");
            return ok("登录成功", st.userBean(u));
        });
        m.put("/user/verifyPhone", r -> {
            String phone = r.s("menberPhone"), openId = r.need("openId", "微信授权失败");
            Store.checkPhone(phone);
            st.checkSms("bind", phone, r.s("menberVerification"));
            Member u = st.byPhone(phone);
            Member other = st.byOpenId(openId);
            if (other != null && other != u && !other.complete) { other.openId = null; other = null; } // abandoned half sign-up
            need(other == null || other == u, "该微信已绑定其他手机号");
            if (u == null) { // unknown phone: keep a half-made account until the sign-up is completed
                u = st.newMember(phone);
                u.openId = openId;
                u.image = st.bindImages.getOrDefault(phone, u.image);
                throw Req.fail("1000", "该手机号未注册，请填写邀请码完成注册");
            }
            if (!u.complete) { // registered (by an invite or an earlier bind) but no password yet
                u.openId = openId;
                if (st.bindImages.containsKey(phone)) u.image = st.bindImages.get(phone);
                throw Req.fail("5", "请完善注册信息");
            }
            need(u.openId == null || u.openId.equals(openId), "该手机号已绑定其他微信");
            u.openId = openId;
            return ok("绑定成功", st.userBean(u));
        });
        m.put("/user/completeRegistration", r -> {
            String phone = r.s("menberPhone");
            Store.checkPhone(phone);
            Member u = st.byPhone(phone);
            need(u != null && u.openId != null, "请先验证手机号");
            need(!u.complete, "该手机号已注册，请直接登录");
            String invite = r.need("memberReferrerId", "请输入邀请码");
            Member inviter = st.byCode(invite);
            need(inviter != null && inviter != u, "邀请码不存在");
            Store.checkPassword(r.s("memberNumber"));
            st.complete(u, r.s("memberNumber"), inviter);
            return ok("注册成功", st.userBean(u));
        });
        m.put("/user/inviterInformation", r -> {
            Member inviter = st.byCode(r.need("memberReferrerId", "请输入邀请码"));
            need(inviter != null, "邀请码不存在");
            JsonObject o = obj("memberName", inviter.name, "memberImage", inviter.image,
                    "memberReferenceNumber", inviter.code);
            return ok(o);
        });
        m.put("/user/inviter", r -> { // bind an inviter later (no caller in the app yet)
            Member me = st.me(r);
            need(me.inviterId == null, "您已绑定邀请人");
            Member inviter = st.byCode(r.need("memberReferrerId", "请输入邀请码"));
            need(inviter != null && inviter != me, "邀请码不存在");
            for (Member x = inviter; x != null; x = st.inviter(x)) need(x != me, "不能绑定自己的粉丝");
            me.inviterId = inviter.id;
            return ok("绑定成功");
        });

        // ---- password reset: verify the code, then set the new password
        m.put("/user/verifyCode", r -> {
            String phone = r.s("menberPhone");
            Store.checkPhone(phone);
            Member u = st.byPhone(phone);
            need(u != null && u.complete, "该手机号未注册");
            st.checkSms("pass", phone, r.s("newKey"));
            st.resetVerified.add(phone);
            return ok("验证成功");
        });
        m.put("/user/newPassword", r -> {
            String phone = r.s("menberPhone");
            Store.checkPhone(phone);
            Member u = st.byPhone(phone);
            need(u != null && u.complete, "该手机号未注册");
            need(st.resetVerified.contains(phone), "请先验证手机号");
            Store.checkPassword(r.s("memberNumber"));
            u.password = r.s("memberNumber");
            st.resetVerified.remove(phone);
            return ok("密码设置成功，请重新登录");
        });

        // ---- profile
        m.put("/member/information", r -> ok(st.userBean(st.me(r))));
        m.put("/change/nickname", r -> {
            Member me = st.me(r);
            String name = r.need("memberName", "请输入昵称");
            need(name.length() <= 15, "昵称不能超过15个字");
            me.name = name;
            return ok("昵称修改成功");
        });
        m.put("/change/password", r -> {
            Member me = st.me(r);
            need(!r.s("oldpassword").isEmpty(), "请输入原密码");
            need(r.s("oldpassword").equals(me.password), "原密码错误");
            need(!r.s("newpassword").isEmpty(), "请输入新密码");
            Store.checkPassword(r.s("newpassword"));
            need(!r.s("newpassword").equals(me.password), "新密码不能与原密码相同");
            me.password = r.s("newpassword");
            return ok("密码修改成功");
        });
        m.put("/change/sex", r -> {
            Member me = st.me(r);
            String sex = r.s("menberSex");
            need(sex.equals("男") || sex.equals("女"), "请选择性别");
            me.sex = sex;
            return ok("性别修改成功");
        });
        m.put("/change/weixin", r -> {
            Member me = st.me(r);
            String wx = r.need("memberWeixin", "请输入微信号");
            need(wx.length() <= 30, "微信号格式不正确");
            me.weixin = wx;
            return ok("微信号修改成功");
        });
        m.put("/user/relieveWeixin", r -> {
            Member me = st.me(r);
            String phone = r.s("menberPhone").isEmpty() ? me.phone : r.s("menberPhone");
            need(phone.equals(me.phone), "请输入当前账号绑定的手机号");
            need(me.openId != null || !me.weixin.isEmpty(), "当前账号未绑定微信");
            st.checkSms("relieve", phone, r.s("menberVerification"));
            me.openId = null;
            me.weixin = "";
            return ok("解绑成功");
        });
        m.put("/change/avatar", r -> {
            Member me = st.me(r);
            Req.Upload pic = r.files.get("pic");
            need(pic != null && pic.bytes().length > 0, "请选择头像图片");
            need(pic.bytes().length <= 5 * 1024 * 1024, "图片不能超过5M");
            String ext = pic.filename().contains(".") ? pic.filename().substring(pic.filename().lastIndexOf('.')).toLowerCase() : ".jpg";
            String name = "avatar_" + me.id + "_" + st.nextId() + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
            String type = pic.contentType().startsWith("image/") ? pic.contentType() : "image/" + (ext.equals(".png") ? "png" : "jpeg");
            st.files.put(name, new Req.Upload(pic.filename(), type, pic.bytes()));
            me.image = "{base}/files/" + name;
            JsonObject o = new JsonObject();
            o.addProperty("newImage", me.image);
            return ok("头像修改成功", o);
        });

        // ---- Taobao channel authorisation (the app's missing WebActivity would use these)
        m.put("/member/getSellerItem", r -> { // access_token = the msg of /turn/token
            Member me = st.me(r);
            String token = r.need("access_token", "授权信息不能为空");
            need(token.startsWith("tk_"), "授权已失效，请重新授权");
            if (me.rid.isEmpty()) {
                me.rid = "25" + String.format("%08d", st.rnd.nextInt(100_000_000));
                me.account = "tb_" + me.phone.substring(7);
            }
            JsonObject o = obj("special_id", me.rid, "relation_id", me.rid);
            return ok("授权成功", o);
        });
        m.put("/turn/token", r -> { // code = the OAuth code from the redirect; msg = the access token
            String code = r.s("code");
            need(!code.isEmpty(), "授权码不能为空");
            return ok("tk_" + Integer.toHexString(code.hashCode()));
        });
        m.put("/member/invitation", r -> {
            Member me = st.me(r);
            return ok("{base}/res/index.html?referrerid=" + me.code, new JsonPrimitive(me.code));
        });
    }

    /** Issues a code for menberPhone after rule(member with that phone or null, logged-in member or null) passes. */
    private static JsonObject sms(Store st, Req r, String purpose, java.util.function.BiConsumer<Member, Member> rule) {
        String phone = r.s("menberPhone");
        Store.checkPhone(phone);
        Member me = st.members.get(r.s("member_id"));
        rule.accept(st.byPhone(phone), me != null && me.complete ? me : null);
        st.issueSms(purpose, phone);
        return ok("验证码已发送");
    }
}
