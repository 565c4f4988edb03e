/*
 * Part of the stand-in backend (see BackendServer): what the users have done, kept in memory for
 * the life of the server. A user is known by the sonySelectId that the login pages gave it.
 */
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps users, orders and comments in insertion-ordered maps, changed through synchronized
 * methods. One counter, starting above 5000, numbers upload names, orders and other records.
 * user(id) creates a user the first time it sees an id, and register makes its "u"+phone user
 * through it. membership looks only at the user's paid membership orders: its end is the latest
 * paidTime plus that order's months and days, and its grade is the highest among them, reset to 0
 * once the end has passed.
 */
public class State {
    private final AtomicInteger ids = new AtomicInteger(5000);
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, List<Comment>> comments = new LinkedHashMap<>();

    static class User {
        String id;
        String name;
        String cid;
        String phone;
        String password;
        boolean deviceRegistered;
        final Set<Integer> favoriteMusic = new LinkedHashSet<>();
        final Set<Integer> favoriteAlbums = new LinkedHashSet<>();
        final Set<Integer> favoriteSongMenus = new LinkedHashSet<>();
        final Set<Integer> followedStoreAlbums = new LinkedHashSet<>();
        final Map<Integer, Playlist> playlists = new LinkedHashMap<>();
        final Set<Integer> readMessages = new LinkedHashSet<>();
        final Set<Integer> deletedMessages = new LinkedHashSet<>();
        final Set<Integer> coupons = new LinkedHashSet<>();
        final Set<Integer> activatedCoupons = new LinkedHashSet<>();
        final Map<String, Integer> couponOrders = new LinkedHashMap<>();
        final Set<Integer> storeCoupons = new LinkedHashSet<>();
        final List<String[]> cart = new ArrayList<>();
        boolean couponPresented;
        boolean renewalCancelled;
    }

    static class Playlist {
        int id;
        String name;
        String description;
        String icon;
        int status;
        final List<Integer> musicIds = new ArrayList<>();
    }

    static class Comment {
        int id;
        String userId;
        String userName;
        String title;
        String content;
        String createTime;
        final Set<String> thumbs = new LinkedHashSet<>();
    }

    /** A membership order (grade, months) or a store order (album and track ids). */
    static class Order {
        String id;
        String userId;
        boolean membership;
        int grade;
        String gradeName;
        int months;
        int days;
        double amount;
        double reduced;
        /** The store coupons the order holds, each with what it takes off. */
        final Map<String, Double> coupons = new LinkedHashMap<>();
        String payType;
        String status = "UNPAID";
        String createTime;
        String paidTime;
        final List<Integer> albumIds = new ArrayList<>();
        final List<Integer> trackIds = new ArrayList<>();
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    synchronized User user(String id) {
        if (id == null) {
            return null;
        }
        User user = users.get(id);
        if (user == null) {
            user = new User();
            user.id = id;
            user.name = id;
            users.put(id, user);
        }
        return user;
    }

    /** The user with this phone and password, or null. */
    synchronized User login(String phone, String password) {
        for (User user : users.values()) {
            if (user.phone != null && user.phone.equals(phone) && user.password != null && user.password.equals(password)) {
                return user;
            }
        }
        return null;
    }

    /** A new user for the phone, or null when the phone is taken. */
    synchronized User register(String phone, String password, String name) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return null;
            }
        }
        User user = user("u" + phone);
        user.phone = phone;
        user.password = password;
        user.name = name == null || name.trim().isEmpty() ? "用户" + phone.substring(7) : name.trim();
        return user;
    }

    synchronized Order newOrder(String userId, boolean membership) {
        Order order = new Order();
        order.id = (membership ? "M" : "S") + nextId();
        order.userId = userId;
        order.membership = membership;
        order.createTime = now();
        orders.put(order.id, order);
        return order;
    }

    synchronized void markPaid(String orderId, Catalog catalog) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.status = "PAID";
        order.paidTime = now();
    }

    /** The paid membership of a user: the highest grade among paid orders, until the last ends. */
    synchronized Membership membership(String userId) {
        Membership membership = new Membership();
        Calendar end = null;
        for (Order order : orders.values()) {
            if (!order.membership || !"PAID".equals(order.status) || !order.userId.equals(userId)) {
                continue;
            }
            Calendar orderEnd = Calendar.getInstance();
            try {
                orderEnd.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(order.paidTime));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            orderEnd.add(Calendar.MONTH, order.months);
            orderEnd.add(Calendar.DAY_OF_MONTH, order.days);
            if (end == null || orderEnd.after(end)) {
                end = orderEnd;
            }
            if (order.grade > membership.grade) {
                membership.grade = order.grade;
                membership.gradeName = order.gradeName;
                membership.payType = order.payType;
            }
        }
        membership.end = end;
        membership.active = end != null && end.after(Calendar.getInstance());
        if (!membership.active) {
            membership.grade = 0;
            membership.gradeName = "";
        }
        return membership;
    }

    static class Membership {
        int grade;
        String gradeName = "";
        String payType;
        Calendar end;
        boolean active;
    }

    synchronized List<Comment> comments(String key) {
        List<Comment> list = comments.get(key);
        if (list == null) {
            list = new ArrayList<>();
            comments.put(key, list);
        }
        return list;
    }

    synchronized Comment comment(int id) {
        for (List<Comment> list : comments.values()) {
            for (Comment comment : list) {
                if (comment.id == id) {
                    return comment;
                }
            }
        }
        return null;
    }

    /** How many users have the id among the favourites the selector picks. */
    synchronized int followers(int id, java.util.function.Function<User, Set<Integer>> selector) {
        int count = 0;
        for (User user : users.values()) {
            if (selector.apply(user).contains(id)) {
                count++;
            }
        }
        return count;
    }

    synchronized boolean paid(String userId, Catalog.Track track) {
        for (Order order : orders.values()) {
            if (!order.membership && "PAID".equals(order.status) && order.userId.equals(userId)
                    && (order.trackIds.contains(track.id) || order.albumIds.contains(track.album.id))) {
                return true;
            }
        }
        return false;
    }
}
