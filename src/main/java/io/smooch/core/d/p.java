/*
 * Holds one chat message as a Gson-mapped bean, where every field carries a SerializedName key so
 * that JSON is read into and written from these private fields. The copy constructor builds a new
 * message with its own metadata map, coordinates, display settings and lists, while a(p)
 * overwrites most fields in place and shares the other message's references. Several getters
 * create a default on first read and store it, so later edits to the returned object stick.
 * Messages are ordered by received time, and equality rests on the id and the created time.
 */
package io.smooch.core.d;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This describes a single Message.
 * One class is used for all types of Message.
 */
public class p implements Serializable, Comparable {

    /**
     * The ID of the Message
     */
    @SerializedName("_id")
    private String a_3;

    /**
     * The name attached to the Message
     */
    @SerializedName("name")
    private String b;

    /**
     * The role of the author of the Message
     */
    @SerializedName("role")
    private String c;

    /**
     * The text of the Message
     */
    @SerializedName("text")
    private String d;

    /**
     * The text of the text fallback Message
     */
    @SerializedName("textFallback")
    private String e;

    /**
     * The type of Message
     */
    @SerializedName("type")
    private String f_2;

    /**
     * The source of the message, shared by reference in both the copy constructor and a(p).
     */
    @SerializedName("source")
    private y t;

    /**
     * Rules ID
     */
    @SerializedName("ruleId")
    private String g;

    /**
     * A custom payload sent with the message
     */
    @SerializedName("payload")
    private String h;

    /**
     * An object containing custom metadata
     */
    @SerializedName("metadata")
    private Map<String, Object> i;

    /**
     * Time message was received
     */
    @SerializedName("received")
    private Double j;

    /**
     * The ID of the Message's author
     */
    @SerializedName("authorId")
    private String k;

    /**
     * Media URL
     */
    @SerializedName("mediaUrl")
    private String l;

    /**
     * Media Type
     */
    @SerializedName("mediaType")
    private String m;

    /**
     * Media Size
     */
    @SerializedName("mediaSize")
    private long n;

    /**
     * The avatar URL, returned by d().
     */
    @SerializedName("avatarUrl")
    private String o;

    /**
     * Location coordinates
     */
    @SerializedName("coordinates")
    private j p_2;

    /**
     * Media display settings, for determining how to display the media
     */
    @SerializedName("displaySettings")
    private k s;

    /**
     * The actions attached to the message; b() replaces a null list with an empty one.
     */
    @SerializedName("actions")
    private List<o> q;

    /**
     * The items of the message; c() fills a null list in the same way.
     */
    @SerializedName("items")
    private List<q> r;

    /**
     * Message status
     */
    @SerializedName("status")
    @io.smooch.core.a.a
    private a u;

    /**
     * The time that the message was created
     */
    @SerializedName("created")
    @io.smooch.core.a.a
    private Double v;

    /**
     * Leaves every reference field null and the media size at 0, so the getters that fill defaults
     * supply them on first read.
     */
    public p() {
    }

    /**
     * Strings, numbers, the source, the status and the list elements are shared with the original,
     * but the metadata map, coordinates, display settings and both lists become new objects, so
     * changing the copy's containers leaves the original's containers untouched.
     */
    public p(p message) {
        a_3 = message.a_3;
        b = message.b;
        c = message.c;

        d = message.d;
        e = message.e;

        f_2 = message.f_2;
        t = message.t;

        g = message.g;
        h = message.h;
        if(message.i != null){
            // The new HashMap copies the entries but not the values, so mutable metadata values
            // are still shared.
            i = new HashMap<>(message.i);
        }
        j = message.j;

        k = message.k;

        l = message.l;
        m = message.m;
        n = message.n;
        o = message.o;

        if (message.p_2 != null) {
            p_2 = new j(message.p_2.a(), message.p_2.b());
        }

        if (message.s != null) {
            s = new k(message.s.a());
        }

        // The copy always gets non-null lists, even when the source's lists are null.
        q = new ArrayList<o>();
        if (message.q != null) {
            q.addAll(message.q);
        }

        r = new ArrayList<q>();
        if (message.r != null) {
            r.addAll(message.r);
        }

        u = message.u;
        v = message.v;
    }

    public String a() {
        return a_3;
    }

    public void a(long mediaSize) {
        this.n = mediaSize;
    }

    public void a(j coordinates) {
        this.p_2 = coordinates;
    }

    public void a(k displaySettings) {
        this.s = displaySettings;
    }

    public void a(a status) {
        this.u = status;
    }

    /**
     * References are shared, not copied, and status, created time, display settings and items are
     * not assigned here, so they keep this message's current values.
     */
    public void a(p message) {
        a_3 = message.a_3;
        b = message.b;
        c = message.c;
        d = message.d;
        e = message.e;
        f_2 = message.f_2;
        g = message.g;
        h = message.h;
        i = message.i;
        j = message.j;
        k = message.k;
        l = message.l;
        m = message.m;
        n = message.n;
        o = message.o;
        p_2 = message.p_2;
        q = message.q;
        j = message.j;
        t = message.t;
    }

    public void a(Double created) {
        this.v = created;
    }

    public void a(String id) {
        this.a_3 = id;
    }

    public void a(Map<String, Object> metadata) {
        this.i = metadata;
    }

    /**
     * A message with no received time sorts before one that has a time, and two without a time
     * compare equal. Both times are truncated to long before subtracting, so 10.9 against 10.2
     * gives 10 - 10 = 0, and 12.0 against 10.5 gives 2.
     */
    public int b(p another) {
        if (another.k() == null && this.j == null) {
            return 0;
        }
        if (another.k() == null) {
            return 1;
        }
        if (this.j == null) {
            return -1;
        }

        return (int) (j.longValue() - another.k().longValue());
    }

    /**
     * Returns the live actions list, creating and storing an empty one when it is null, so callers
     * can add to it directly.
     */
    public List<o> b() {
        if (q == null) {
            q = new ArrayList<>();
        }
        return q;
    }

    public void b(String authorId) {
        this.k = authorId;
    }

    public List<q> c() {
        if(r == null){
            r = new ArrayList<>();
        }
        return r;
    }

    public void c(String mediaUrl) {
        this.l = mediaUrl;
    }

    /**
     * The cast means an argument that is not a p throws ClassCastException, and a null argument
     * fails with a NullPointerException at another.k().
     */
    @Override
    public int compareTo(Object another) {
        return b((p) another);
    }

    public String d() {
        return o;
    }

    public void d(String mediaType) {
        this.m = mediaType;
    }

    public String e() {
        return l;
    }

    public void e(String name) {
        this.b = name;
    }

    public String f() {
        return m;
    }

    public void f(String text) {
        this.d = text;
    }

    public long g() {
        return n;
    }

    public void g(String textFallback) {
        this.e = textFallback;
    }

    public String h() {
        return b;
    }

    public void h(String payload) {
        this.h = payload;
    }

    public String i() {
        return d;
    }

    public void i(String type) {
        this.f_2 = type;
    }

    public String j() {
        return e;
    }

    public void j(String role) {
        this.c = role;
    }

    /**
     * The received time, read by b(p) on the other message.
     */
    public Double k() {
        return j;
    }

    public String l() {
        return h;
    }

    public String m() {
        return f_2;
    }

    /**
     * A message with no status reads as StatusUnread, and that default is stored on the object.
     */
    public a n() {
        if (u == null) {
            u = a.StatusUnread;
        }
        return u;
    }

    public Map<String, Object> o() {
        return i;
    }

    public String p() {
        return c;
    }

    /**
     * Creates and stores an empty j when none is set, so the result is never null and edits to it
     * persist on this message.
     */
    public j q() {
        if(p_2 == null){
            p_2 = new j();
        }
        return p_2;
    }

    public Double r() {
        return v;
    }

    public k s() {
        if (s == null) {
            s = new k();
        }

        return s;
    }

    public y t() {
        return t;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        p message = (p) o;

        // The f.b check on the two ids can reject the match before the created times are looked
        // at.
        if (io.smooch.core.utils.f.b(a_3, message.a_3)) return false;

        // If possible, compare on the created date
        if ((v != null) && (message.v != null) && v.equals(message.v)) {
            // Once past that check, equal non-null created times are enough to make the two
            // messages equal.
            return true;
        }
        return io.smooch.core.utils.f.a(a_3, message.a_3);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, and a null id gives 0.
        return a_3 != null ? a_3.hashCode() : 0;
    }

    /**
     * Delivery and read states of a message.
     */
    public enum a {
        Unsent,
        SendingFailed,
        Sent,
        StatusUnread,
        StatusNotificationShown,
        StatusRead
    }
}
