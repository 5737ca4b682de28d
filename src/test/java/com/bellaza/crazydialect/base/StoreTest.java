/*
 * Checks the app's storage paths: the local FavoritesDao obtained through BaseApp.dbManager,
 * LeanCloud queries and saves answered by TestServer, and the upload endpoint through Retrofit.
 * The find helper and observer turn the asynchronous rx callbacks into values the test waits for
 * with TestServer.waitFor, which runs the main looper until a flag is set.
 */
package com.bellaza.crazydialect.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellaza.crazydialect.TestServer;
import com.bellaza.crazydialect.api.GetRequest_Interface;
import com.bellaza.crazydialect.bean.Favorites;
import com.bellaza.crazydialect.dao.FavoritesDao;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @BeforeClass
    public static void server() throws Exception {
        // Gives this class a fresh server dataset, so counts such as the single "test-phrase"
        // record are not raised by earlier runs.
        TestServer.start();
    }

    private static List<LCObject> find(LCQuery<LCObject> query) {
        final List<LCObject> found = new ArrayList<>();
        // One-element arrays act as flags the anonymous observer and the lambda can both change,
        // because captured locals must be effectively final.
        final boolean[] done = {false};
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(List<LCObject> list) {
                found.addAll(list);
            }

            // If an error arrives, done stays false and the wait ends with "timed out" after ten
            // seconds.
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onComplete() {
                done[0] = true;
            }
        });
        // Every list passed to onNext is collected, but the result is returned only after
        // onComplete.
        TestServer.waitFor(() -> done[0]);
        return found;
    }

    @Test
    public void favoriteIsFoundAgainByTitle() {
        FavoritesDao dao = BaseApp.dbManager.getDaoSession(RuntimeEnvironment.getApplication()).getFavoritesDao();
        dao.insert(new Favorites(null, "粤语入门", "yfy", "42", "", "", "", "10", "3", "", "album", "2026-12-17"));
        // The lookup expects exactly one row with this title, so the title must not be inserted
        // again in the same database.
        List<Favorites> list = dao.queryBuilder().where(FavoritesDao.Properties.Title.eq("粤语入门")).build().list();
        assertEquals(1, list.size());
        assertEquals("42", list.get(0).getFid());
    }

    @Test
    public void queryIsAnsweredWithWhereOrderLimitAndSkip() {
        LCQuery<LCObject> query = new LCQuery<>("crazy_user");
        query.whereEqualTo("status", 1);
        query.orderByDescending("points");
        // The server data needs at least two crazy_user rows with status 1, or all.get(1) throws.
        List<LCObject> all = find(query);
        query.limit(1);
        query.skip(1);
        // The same query with limit 1 and skip 1 must return the second row of the full descending
        // order. For example, with points 90, 70 and 50 it returns the id of the row with 70.
        List<LCObject> second = find(query);
        assertEquals(1, second.size());
        assertEquals(all.get(1).getObjectId(), second.get(0).getObjectId());
        assertTrue(all.get(0).getLong("points") >= all.get(1).getLong("points"));
    }

    @Test
    public void savedObjectIsIncrementedForLaterQueries() {
        final LCObject record = new LCObject("crazy_xy_records");
        record.put("parentId", "test-phrase");
        record.put("dzs", 0);
        // One flag per save; observer(saved, i) sets flag i.
        final boolean[] saved = {false, false};
        record.saveInBackground().subscribe(observer(saved, 0));
        TestServer.waitFor(() -> saved[0]);
        // The object is built from its id alone, and that id exists only after the first save
        // completes. The server therefore applies the increment on top of the stored 0, and the
        // query below reads back 0 + 2 = 2.
        LCObject again = LCObject.createWithoutData("crazy_xy_records", record.getObjectId());
        again.increment("dzs", 2);
        again.saveInBackground().subscribe(observer(saved, 1));
        TestServer.waitFor(() -> saved[1]);
        LCQuery<LCObject> query = new LCQuery<>("crazy_xy_records");
        query.whereEqualTo("parentId", "test-phrase");
        List<LCObject> found = find(query);
        assertEquals(1, found.size());
        assertEquals(2, found.get(0).getInt("dzs"));
    }

    private static Observer<LCObject> observer(final boolean[] done, final int i) {
        return new Observer<LCObject>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(LCObject o) {
                // Completion is marked in onNext, because a save emits the saved object once.
                done[i] = true;
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onComplete() {
            }
        };
    }

    @Test
    public void uploadAnswersAUrlServingTheSameBytes() throws Exception {
        byte[] bytes = {1, 2, 3, 4, 5};
        // The builder adds no converter, so uploadMp4 yields raw body text. That text is parsed as
        // JSON for its "url" field.
        GetRequest_Interface api = new Retrofit.Builder().baseUrl(BaseApp.SERVER + "/common/").build().create(GetRequest_Interface.class);
        RequestBody body = RequestBody.create(MediaType.parse("audio/mp4"), bytes);
        String answer = api.uploadMp4(MultipartBody.Part.createFormData("file", "a.mp4", body)).execute().body().string();
        String url = new JSONObject(answer).getString("url");
        // Reading the returned url with plain java.net must give back the same five bytes that
        // were uploaded.
        assertArrayEquals(bytes, new URL(url).openStream().readAllBytes());
    }
}
