/*
 * Part of the stand-in backend (see BackendServer): the web pages the app opens in its WebViews.
 * Login and register pages hand the user to the app through its JavaScript bridges
 * (AndroidFunction.saveUserInfo in LoginWebViewActivity, the "saveUserInfo" handler in
 * WebActivity); the member area creates a membership order and asks the app to pay it (bridge
 * "callAndroid", type 6). The payment gateway page is a plain stand-in that never takes payment.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.Locale;

import static standin.backend.BackendServer.envelopeB;
import static standin.backend.BackendServer.okB;

/**
 * Gives the HTML pages through answer and the JSON replies to those pages' own posts through json;
 * both return null for a path they do not know. The login and register forms post to json's
 * /user/login and /user/register, and on code "1" they pass the whole reply to the app's
 * saveUserInfo bridge. memberOrder takes the last plan whose grade text matches. It applies a
 * coupon only when none of the user's earlier orders holds it, caps the reduction at the plan
 * amount, and records the coupon in couponOrders under the new order's id.
 */
class Pages {
    private final BackendServer server;
    private final State state;

    Pages(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    /** Script shared by the pages: the app's bridges, whichever the WebView has. */
    private static final String BRIDGE = "<script>"
            + "var cbs={},seq=0;window.WVJBCallback=function(id,a){if(cbs[id]){cbs[id](a);delete cbs[id];}};"
            + "function callApp(name,data,cb){var s=typeof data==='string'?data:JSON.stringify(data);"
            + "if(window.AndroidFunction&&name==='saveUserInfo'){AndroidFunction.saveUserInfo(s);return;}"
            + "if(window.WVJBInterface){var id=cb?'cb'+(++seq):'';if(cb){cbs[id]=cb;}WVJBInterface.call(name,s,id);}}"
            + "function post(path,body,cb){var x=new XMLHttpRequest();x.open('POST',path);"
            + "x.setRequestHeader('Content-Type','application/json');x.onload=function(){cb(JSON.parse(x.responseText));};"
            + "x.send(JSON.stringify({header:{},content:body}));}"
            + "</script>";

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3 id=\"title\">" + title + "</h3>" + BRIDGE + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String loginForm(String title, String action, boolean register) {
        return page(title, "<form onsubmit=\"return send()\">"
                + "<input id=\"phone\" type=\"tel\" placeholder=\"手机号\"><br>"
                + "<input id=\"password\" type=\"password\" placeholder=\"密码\"><br>"
                + (register ? "<input id=\"name\" placeholder=\"昵称\"><br>" : "")
                + "<button id=\"submit\" type=\"submit\">" + (register ? "注册" : "登录") + "</button></form>"
                + "<p id=\"error\"></p>"
                + "<p><a href=\"/user/" + (register ? "loginInit" : "registerInit") + ".html\">" + (register ? "已有账号，登录" : "注册新账号") + "</a></p>"
                + "<script>function send(){var b={phone:document.getElementById('phone').value,"
                + "password:document.getElementById('password').value};"
                + (register ? "b.name=document.getElementById('name').value;" : "")
                + "post('" + action + "',b,function(r){if(r.result.code==='1'){callApp('saveUserInfo',r);}"
                + "else{document.getElementById('error').textContent=r.result.msg;}});return false;}</script>");
    }

    /** JSON answers for the pages' own requests, or null. */
    JsonObject json(BackendServer.Req req) {
        switch (req.path) {
            case "/user/login": {
                State.User user = state.login(req.param("phone"), req.param("password"));
                return user == null ? envelopeB("0", "手机号或密码错误", null) : okB(userContent(user));
            }
            case "/user/register": {
                String phone = req.param("phone");
                String password = req.param("password");
                if (phone == null || !phone.matches("1\\d{10}") || password == null || password.length() < 6) {
                    return envelopeB("0", "请输入 11 位手机号和至少 6 位密码", null);
                }
                State.User user = state.register(phone, password, req.param("name"));
                return user == null ? envelopeB("0", "该手机号已注册", null) : okB(userContent(user));
            }
            case "/user/bindPhone": {
                State.User user = state.users.get(req.param("sonySelectId"));
                String phone = req.param("phone");
                if (user == null || phone == null || !phone.matches("1\\d{10}")) {
                    return envelopeB("0", "请输入 11 位手机号", null);
                }
                user.phone = phone;
                return okB(null);
            }
            case "/streaming/member/createOrder": {
                State.User user = state.users.get(req.param("sonySelectId"));
                State.Order order = user == null ? null : memberOrder(user, req.param("grade"), req.param("couponId"));
                if (order == null) {
                    return envelopeB("0", user == null ? "请先登录" : "没有这个会员等级", null);
                }
                JsonObject content = new JsonObject();
                content.addProperty("orderId", order.id);
                return okB(content);
            }
            default:
                return null;
        }
    }

    /** A new unpaid order of the grade's plan, less the coupon when no other order holds it; null without such a plan. */
    State.Order memberOrder(State.User user, String grade, String couponId) {
        JsonObject plan = null;
        for (JsonObject candidate : server.catalog.data.memberPlans) {
            if (candidate.get("grade").getAsString().equals(grade)) {
                plan = candidate;
            }
        }
        if (plan == null) {
            return null;
        }
        State.Order order = state.newOrder(user.id, true);
        order.grade = plan.get("grade").getAsInt();
        order.gradeName = plan.get("gradeName").getAsString();
        order.months = plan.get("months").getAsInt();
        order.amount = plan.get("amount").getAsDouble();
        for (JsonObject coupon : server.catalog.data.discountCoupons) {
            if (coupon.get("couponId").getAsString().equals(couponId) && !user.couponOrders.containsValue(coupon.get("couponId").getAsInt())) {
                order.reduced = Math.min(order.amount, coupon.get("discount").getAsDouble());
                user.couponOrders.put(order.id, coupon.get("couponId").getAsInt());
            }
        }
        return order;
    }

    private JsonObject userContent(State.User user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("sonySelectId", user.id);
        bean.addProperty("userName", user.name);
        bean.addProperty("userIcon", server.host + "files/image/user/" + user.id + ".png");
        bean.addProperty("platformId", "1");
        JsonObject content = new JsonObject();
        content.add("user", bean);
        return content;
    }

    /** The HTML page for the path, or null. */
    String answer(BackendServer.Req req) {
        String path = req.path;
        if (path.startsWith("/login/toLoginPage/")) {
            return loginForm("登录（" + escape(path.substring("/login/toLoginPage/".length())) + "）", "/user/login", false);
        }
        switch (path) {
            case "/user/loginInit.html":
                return loginForm("手机号登录", "/user/login", false);
            case "/user/registerInit.html":
                return loginForm("注册", "/user/register", true);
            case "/user/bindUserPhone":
                return page("绑定手机号", "<input id=\"phone\" type=\"tel\" placeholder=\"手机号\">"
                        + "<button id=\"submit\" onclick=\"post('/user/bindPhone',{sonySelectId:'" + escape(req.query.get("sonySelectId"))
                        + "',phone:document.getElementById('phone').value},function(r){document.getElementById('error').textContent="
                        + "r.result.code==='1'?'已绑定':r.result.msg;})\">绑定</button><p id=\"error\"></p>");
            case "/oauth/code_redirect/wechat":
                return page("微信授权", "<p>授权已完成，请返回应用。</p>");
            case "/streaming/members_area/v2/Android":
                return memberArea();
            case "/streaming/invite/v1/android":
                return page("邀请好友", "<p>把应用分享给好友，一起聆听高解析度音乐。</p>"
                        + "<button onclick=\"callApp('callAndroid',{type:1,url:'streaming/invite/v1/android',title:'邀请好友'})\">分享</button>");
            case "/streaming/member_email/v1/android":
                return page("会员邮箱", "<p>会员通知将发送到您绑定的邮箱。</p>");
            case "/streaming/member_couponOrder/V1/android": {
                State.Order order = state.orders.get(req.query.get("orderId"));
                if (order == null) {
                    return page("订单", "<p>订单不存在</p>");
                }
                return page("订单 " + order.id, "<p>" + escape(order.gradeName) + " 会员 " + order.months + " 个月，应付 "
                        + String.format(Locale.US, "%.2f", order.amount - order.reduced) + " 元，状态 " + order.status + "</p>"
                        + "<button onclick=\"callApp('callAndroid',{type:8,orderId:'" + order.id + "'})\">去支付</button>");
            }
            case "/streaming/member/create_qrcode/v1/android": {
                State.Order order = state.orders.get(req.query.get("orderId"));
                return page("扫码支付", order == null ? "<p>订单不存在</p>"
                        : "<p>订单 " + order.id + "，应付 " + String.format(Locale.US, "%.2f", order.amount - order.reduced)
                        + " 元。演示环境不收款，订单保持未支付。</p>");
            }
            case "/settings/help.html":
                return page("帮助", "<p>登录后开通会员即可在线收听全部曲目；下载商店购买的曲目可在“我的音乐”中下载。</p>");
            case "/settings/law.html":
                return page("法律声明", "<p>本应用内的音乐作品受著作权法保护，仅供个人欣赏。</p>");
            case "/settings/guide.html":
                return page("使用指南", "<p>首页浏览推荐，搜索找到专辑与曲目，播放页切换音质。</p>");
            case "/settings/aboutUs.html":
                return page("关于我们", "<p>高解析度音乐商店与播放器。</p>");
            case "/user/share/v2/android":
            case "/oauth/wechat4pub":
            case "/streaming/playlist.html":
                return share(req);
            case "/petalpay/createOrder":
                return page("收银台", "<p>支付服务的替身：这里不能付款，订单保持未支付。</p>"
                        + "<a id=\"cancel\" href=\"about:blank\">返回</a>");
            case "/petalpay/updateWallet":
                return page("钱包更新", "<p>请在应用市场更新钱包。</p>");
            default:
                return null;
        }
    }

    private String memberArea() {
        StringBuilder plans = new StringBuilder();
        for (JsonObject plan : server.catalog.data.memberPlans) {
            plans.append("<p>").append(escape(plan.get("gradeName").getAsString())).append(" ")
                    .append(plan.get("months").getAsInt()).append(" 个月 ")
                    .append(String.format(Locale.US, "%.2f", plan.get("amount").getAsDouble())).append(" 元 ")
                    .append("<button id=\"buy").append(plan.get("grade").getAsInt()).append("\" onclick=\"buy(")
                    .append(plan.get("grade").getAsInt()).append(")\">开通</button></p>");
        }
        return page("会员中心", plans + "<p id=\"error\"></p><script>"
                + "function buy(grade){callApp('getDataFromAndroid',{type:2},function(d){var j=d?JSON.parse(d):null;var coupon=j?j.couponId:null;"
                + "callApp('getDataFromAndroid',{type:1},function(u){var user=JSON.parse(u);"
                + "post('/streaming/member/createOrder',{sonySelectId:user.sonyselectId,grade:String(grade),couponId:coupon},function(r){"
                + "if(r.result.code==='1'){callApp('callAndroid',{type:6,orderId:r.content.orderId,grade:String(grade)});}"
                + "else{document.getElementById('error').textContent=r.result.msg;}});});});}</script>");
    }

    private String share(BackendServer.Req req) {
        Catalog catalog = server.catalog;
        String type = req.query.getOrDefault("shareType", req.path.contains("playlist") ? "musiclist" : "album");
        String id = req.query.getOrDefault("id", req.query.getOrDefault("playlistId", req.query.getOrDefault("storeCode", "").replace("A-", "")));
        String title = "分享";
        try {
            int number = Integer.parseInt(id.trim());
            if ("album".equals(type) && catalog.albums.containsKey(number)) {
                title = catalog.albums.get(number).name;
            } else if ("track".equals(type) && catalog.tracks.containsKey(number)) {
                title = catalog.tracks.get(number).name;
            } else if ("musiclist".equals(type) && catalog.songMenu(number) != null) {
                title = catalog.songMenu(number).title;
            }
        } catch (NumberFormatException e) {
            title = "分享";
        }
        return page(escape(title), "<p>在应用中打开，聆听高解析度音乐。</p>");
    }
}
