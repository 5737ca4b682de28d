package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.announcer.Announcer;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioListByCategory;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Ximalaya open SDK: the open-API requests, answered from our own data set (the class-path
 * resource xmdata.json beside this class: categories, albums with their tags and tracks, radios with
 * their daily schedules). Parameters filter, order and page as the open API does (page from 1,
 * count per page, total page count); unknown ids give empty lists, a missing or malformed required parameter
 * gives onError. Answers are delivered on the main thread.
 */
public class CommonRequest {
    private static Data data;

    /** The data file: rows are [id, name]; album tracks [title, seconds, plays, yyyy-MM-dd]; schedules [start, end, program, hosts]. */
    private static class Data {
        String[][] categories;
        A[] albums;
        R[] radios;
    }

    private static class A {
        long id, cat;
        String title, intro, author;
        String[] tags;
        String[][] tracks;
        transient Album album;
        transient List<Track> trackList;
    }

    private static class R {
        long id, cat, plays;
        String name;
        String[][] schedules;
        transient List<Schedule> scheduleList;
    }

    public static void getCategories(Map<String, String> p, IDataCallBack<CategoryList> cb) {
        request("getCategories", p, cb, () -> {
            List<Category> l = new ArrayList<>();
            for (String[] c : data().categories) l.add(new Category(Long.parseLong(c[0]), c[1], ""));
            return new CategoryList(l);
        });
    }

    /** category_id (required), type: 0 = album tags (the tags the category's albums carry), 1 = track tags (none). */
    public static void getTags(Map<String, String> p, IDataCallBack<TagList> cb) {
        request("getTags", p, cb, () -> {
            long cid = id(p, "category_id");
            List<String> names = new ArrayList<>();
            if ("0".equals(p.containsKey("type") ? p.get("type") : "0")) {
                for (A a : data().albums) {
                    if (a.cat != cid) continue;
                    for (String t : a.tags) if (!names.contains(t)) names.add(t);
                }
            }
            List<Tag> l = new ArrayList<>();
            for (String n : names) l.add(new Tag(n));
            return new TagList(l);
        });
    }

    /** category_id (required), tag_name, page, count; most played first. */
    public static void getAlbumList(Map<String, String> p, IDataCallBack<AlbumList> cb) {
        request("getAlbumList", p, cb, () -> {
            long cid = id(p, "category_id");
            String tag = p.get("tag_name");
            List<A> l = new ArrayList<>();
            for (A a : data().albums) {
                if (a.cat == cid && (tag == null || tag.isEmpty() || Arrays.asList(a.tags).contains(tag))) l.add(a);
            }
            l.sort((x, y) -> Long.compare(y.album.getPlayCount(), x.album.getPlayCount()));
            return new AlbumList(albums(page(l, p)), totalPage(l.size(), p));
        });
    }

    /** q (required; found in title, intro, announcer or tags), category_id (0 or absent = all), page, count. */
    public static void getSearchedAlbums(Map<String, String> p, IDataCallBack<SearchAlbumList> cb) {
        request("getSearchedAlbums", p, cb, () -> {
            String q = text(p, "q");
            long cid = p.containsKey("category_id") ? id(p, "category_id") : 0;
            List<A> l = new ArrayList<>();
            for (A a : data().albums) {
                if ((cid == 0 || a.cat == cid)
                        && has(q, a.title, a.intro, a.author, String.join(" ", a.tags))) l.add(a);
            }
            return new SearchAlbumList(albums(page(l, p)), totalPage(l.size(), p));
        });
    }

    /** album_id (required), page, count; in episode order. */
    public static void getTracks(Map<String, String> p, IDataCallBack<TrackList> cb) {
        request("getTracks", p, cb, () -> {
            long aid = id(p, "album_id");
            List<Track> l = new ArrayList<>();
            for (A a : data().albums) if (a.id == aid) l.addAll(a.trackList);
            return new TrackList(page(l, p));
        });
    }

    /** radio_category_id (required), page, count. */
    public static void getRadiosByCategory(Map<String, String> p, IDataCallBack<RadioListByCategory> cb) {
        request("getRadiosByCategory", p, cb, () -> {
            long cid = id(p, "radio_category_id");
            List<R> l = new ArrayList<>();
            for (R r : data().radios) if (r.cat == cid) l.add(r);
            return new RadioListByCategory(radios(page(l, p)));
        });
    }

    /** radio_id (required): today's schedule of the station, a new list each time. */
    public static void getSchedules(Map<String, String> p, IDataCallBack<ScheduleList> cb) {
        request("getSchedules", p, cb, () -> {
            long rid = id(p, "radio_id");
            List<Schedule> l = new ArrayList<>();
            for (R r : data().radios) if (r.id == rid) l.addAll(r.scheduleList);
            return new ScheduleList(l);
        });
    }

    /** Frees the loaded data set; the next request loads it again. */
    public static synchronized void release() {
        data = null;
    }

    /**
     * The answer is built at once on the calling thread from the class-path data, not by a network
     * request as in the real SDK; only the callback waits in the main thread's queue.
     */
    private static <T> void request(String name, Map<String, String> p, IDataCallBack<T> cb, Callable<T> work) {
        if (ConstantsOpenSdk.isDebug) Log.d("CommonRequest", name + " " + p);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            T result = work.call();
            main.post(() -> cb.onSuccess(result));
        } catch (Exception e) {
            main.post(() -> cb.onError(1, String.valueOf(e.getMessage())));
        }
    }

    private static long id(Map<String, String> p, String key) {
        try {
            return Long.parseLong(text(p, key).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数错误: " + key + "=" + p.get(key));
        }
    }

    private static String text(Map<String, String> p, String key) {
        String v = p == null ? null : p.get(key);
        if (v == null || v.trim().isEmpty()) throw new IllegalArgumentException("缺少参数: " + key);
        return v;
    }

    private static int number(Map<String, String> p, String key, int dflt) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? dflt : Math.max(1, Integer.parseInt(v.trim()));
    }

    private static boolean has(String q, String... fields) {
        q = q.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) if (f != null && f.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int count = number(p, "count", 20);
        int from = (number(p, "page", 1) - 1) * count;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    private static int totalPage(int size, Map<String, String> p) {
        int count = number(p, "count", 20);
        return (size + count - 1) / count;
    }

    private static List<Album> albums(List<A> l) {
        List<Album> out = new ArrayList<>();
        for (A a : l) out.add(a.album);
        return out;
    }

    /** New Radio objects, each naming the program on air now. */
    private static List<Radio> radios(List<R> l) {
        String now = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        List<Radio> out = new ArrayList<>();
        for (R r : l) {
            String program = "";
            for (Schedule s : r.scheduleList) {
                if (s.getStartTime().compareTo(now) <= 0 && now.compareTo(s.getEndTime()) < 0) {
                    program = s.getRelatedProgram().getProgramName();
                }
            }
            // Both cover URLs are empty here, while radios from the real SDK carry image links.
            out.add(new Radio(r.id, r.name, program, "", "", r.plays));
        }
        return out;
    }

    private static synchronized Data data() throws ParseException {
        if (data != null) return data;
        Data d = new Gson().fromJson(new InputStreamReader(
                CommonRequest.class.getResourceAsStream("xmdata.json"), StandardCharsets.UTF_8), Data.class);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (A a : d.albums) {
            long plays = 0;
            a.trackList = new ArrayList<>();
            for (String[] t : a.tracks) {
                // Track ids are made up here rather than coming from the server as in the real
                // SDK: album id times 100 plus the 1-based position, so the second track of album
                // 12 gets 1202.
                Track track = new Track(a.id * 100 + a.trackList.size() + 1, t[0], "", Integer.parseInt(t[1]),
                        Long.parseLong(t[2]), day.parse(t[3]).getTime());
                a.trackList.add(track);
                plays += track.getPlayCount();
            }
            // Unlike the real SDK, the cover URL is left empty and the play count is the sum of
            // the album's track plays rather than a value sent by the server.
            a.album = new Album(a.id, a.title, a.intro, "", a.author, a.trackList.size(), plays);
        }
        for (R r : d.radios) {
            r.scheduleList = new ArrayList<>();
            for (String[] s : r.schedules) {
                List<Announcer> hosts = new ArrayList<>();
                for (String n : s[3].split(" ")) hosts.add(new Announcer(n));
                r.scheduleList.add(new Schedule(s[0], s[1], new Program(s[2], hosts)));
            }
        }
        data = d;
        return d;
    }
}
