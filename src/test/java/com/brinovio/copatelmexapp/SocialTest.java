/*
 * Robolectric tests that sign in through legacyHome, open a feed, comment thread or team page, and
 * work its like, comment, share, photo, report, delete and highlight controls. After each action
 * they check both what the screen shows and what the server now returns from timeline queries.
 * Steps that reach the server are followed by waitUntil on the visible change rather than by an
 * immediate assert. The static helpers at the top combine those in FeedsTest with the inherited
 * tap, wait and toast helpers, so each test reads as a short sequence of user actions.
 */
package com.brinovio.copatelmexapp;

import static com.brinovio.copatelmexapp.FeedsTest.bar;
import static com.brinovio.copatelmexapp.FeedsTest.feed;
import static com.brinovio.copatelmexapp.FeedsTest.find;
import static com.brinovio.copatelmexapp.FeedsTest.legacyHome;
import static com.brinovio.copatelmexapp.FeedsTest.loaded;
import static com.brinovio.copatelmexapp.FeedsTest.menuOf;
import static com.brinovio.copatelmexapp.FeedsTest.position;
import static com.brinovio.copatelmexapp.FeedsTest.row;
import static com.brinovio.copatelmexapp.FeedsTest.tapRow;
import static com.brinovio.copatelmexapp.FeedsTest.timeline;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** J36–J43: like, comment, who liked, share, post a photo, report, delete and highlight. */
public class SocialTest extends AppTestBase {

    /**
     * Texts of seeded posts; tests find rows by these strings, not by fixed positions.
     */
    static final String PHOTO = "Entrenamiento rumbo a la Final Four";
    static final String NARRATION = "¡Gol de Andrés Ortega Domínguez! Anota para HALCONES.";

    /**
     * Signs in with the given account and opens the feed behind buttonTorneo.
     */
    static TimeActivity tournament(String email, String password) {
        return feed(legacyHome(email, password), R.id.buttonTorneo);
    }

    static ListView list(Activity a) {
        // The comment thread keeps its rows in LV_superview and the other screens use LV_content,
        // so one helper serves both.
        return a.findViewById(a instanceof ComentariosActivity ? R.id.LV_superview : R.id.LV_content);
    }

    static int heart(ImageView heart) {
        // Compares by the resource id the drawable was built from, so asserts can name
        // R.drawable.ic_gusta0 or ic_gusta1 instead of comparing pixels.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /** Who likes a record, as the server keeps it. */
    static String likers(String tabla, String registro) throws Exception {
        // Appends '|' after each name, so no likers gives "" and a single liker gives "Name|".
        JSONArray rows = timeline("modo=gusta&tabla=" + tabla + "&registro=" + registro);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            b.append(rows.getJSONObject(i).getString("nombreusuario")).append('|');
        }
        return b.toString();
    }

    /** The post of the server's list (modo, tabla, registro) that holds the text. */
    static JSONObject post(String modo, String tabla, String registro, String text) throws Exception {
        JSONArray rows = timeline("modo=" + modo + "&tabla=" + tabla + "&registro=" + registro);
        for (int i = 0; i < rows.length(); i++) {
            // Matches on the whole JSON text of a row, so the text may sit in any field; the first
            // matching row wins.
            if (rows.getJSONObject(i).toString().contains(text)) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("the server lists no " + text);
    }

    /** Pulls the list down from its top, as a finger does. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t: down at y=5, a move to y=600 after 50 ms, and the
        // lift at 90 ms.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 10, 600, 0));
        // Advances the main looper 600 ms so refresh work posted with a delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The team page (comentActivity) of Halcones del Norte, reached from the relation row of a feed photo. */
    static comentActivity teamPage(TimeActivity feed) {
        // Taps the photo's relation row, then picks item 0 of the dialog that opens.
        tapRow(list(feed), position(list(feed), "En la foto: Halcones del Norte, Raúl Ortega Cervantes"));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.LV_items);
        tapItem(choices, row(choices, 0), 0, 0);
        comentActivity page = next(feed, comentActivity.class);
        TextView likes = page.findViewById(R.id.TV_LIKE_EQUIPOS);
        // The count starts at "0", so waiting until it changes ensures the page has loaded from
        // the server; the seed gives this team three likes.
        waitUntil(() -> !likes.getText().toString().equals("0"));
        return page;
    }

    /**
     * PostimgActivity as the caller started it, with a picture taken: superCamera asks camera or gallery,
     * gets the CAMERA permission, and the camera app's result is handed back.
     */
    static PostimgActivity withPicture(Activity caller, File[] saved) {
        PostimgActivity post = next(caller, PostimgActivity.class);
        Intent toCamera = shadowOf(post).getNextStartedActivity();
        // PostimgActivity starts superCamera as soon as it opens, passing croper "si".
        assertEquals("si", toCamera.getStringExtra("croper"));
        // Granting CAMERA before the activity is built lets it go straight to its
        // camera-or-gallery dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        superCamera camera = Robolectric.buildActivity(superCamera.class, toCamera).setup().get();
        // Item 0 is the camera choice, as the ACTION_IMAGE_CAPTURE check below confirms.
        tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), null, 0, 0);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // An 80x60 bitmap in the "data" extra plays the role of the camera app's reply.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertEquals(1, shadowOf(camera).getResultCode());
        // superCamera answers with result code 1 and a file path in "data"; the caller keeps that
        // file so it can later compare bytes with what the server serves.
        saved[0] = new File(shadowOf(camera).getResultIntent().getStringExtra("data"));
        // The camera's result goes back to the post screen under the original toCamera intent,
        // just as the system would deliver it.
        shadowOf(post).receiveResult(toCamera, 1, shadowOf(camera).getResultIntent());
        return post;
    }

    static void send(PostimgActivity post, String caption) {
        ((EditText) post.findViewById(R.id.ET_titulo)).setText(caption);
        tapShown(post.findViewById(R.id.LL_SENDER));
        // The screen finishes only after the upload, and the toast and result code 333 are checked
        // after that.
        waitUntil(post::isFinishing);
        assertEquals("Se envio", lastToast());
        assertEquals(333, shadowOf(post).getResultCode());
    }

    static View dialogView(int id) {
        // Looks only in the most recent dialog; returns null when that dialog has no such view.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    // ---- J36 ----

    @Test
    public void likeAndUnlikeInAFeed() throws Exception {
        // Record 36 of table fotos is the seeded photo behind PHOTO; this account starts with no
        // like on it.
        ListView list = list(tournament("carlos@correo.example", "carlos12"));
        View bar = bar(list, position(list, PHOTO));
        TextView count = bar.findViewById(R.id.TV_LIKE_COUNT);
        ImageView heart = bar.findViewById(R.id.IV_liker);
        assertEquals("0", count.getText().toString());
        assertEquals(R.drawable.ic_gusta0, heart(heart));

        // The first tap likes the photo (0 to 1, filled heart, one liker on the server), and the
        // second tap below undoes it.
        tapShown(bar.findViewById(R.id.LL_LIKE_CONT));
        waitUntil(() -> count.getText().toString().equals("1"));
        assertEquals(R.drawable.ic_gusta1, heart(heart));
        assertEquals("Carlos Peniche|", likers("fotos", "36"));

        tapShown(bar.findViewById(R.id.LL_LIKE_CONT));
        waitUntil(() -> count.getText().toString().equals("0"));
        assertEquals(R.drawable.ic_gusta0, heart(heart));
        assertEquals("", likers("fotos", "36"));
    }

    @Test
    public void likeAndUnlikeOnADetailPage() throws Exception {
        // This account already likes the team (count 3, filled heart), so the first tap here
        // unlikes and the second likes again.
        comentActivity page = teamPage(tournament("mariana@correo.example", "mariana1"));
        TextView count = page.findViewById(R.id.TV_LIKE_EQUIPOS);
        ImageView heart = page.findViewById(R.id.IV_GUSTA);
        assertEquals("3", count.getText().toString());
        assertEquals(R.drawable.ic_gusta1, heart(heart));

        tapShown(page.findViewById(R.id.LL_LIKE));
        waitUntil(() -> count.getText().toString().equals("2"));
        assertEquals(R.drawable.ic_gusta0, heart(heart));
        // indexOf -1 means the account's name is gone from the server's liker list.
        assertEquals(-1, likers("equ", "1").indexOf("Mariana"));

        tapShown(page.findViewById(R.id.LL_LIKE));
        waitUntil(() -> count.getText().toString().equals("3"));
        assertEquals(R.drawable.ic_gusta1, heart(heart));
        assertTrue(likers("equ", "1").contains("Mariana Ledesma|"));
    }

    // ---- J37 ----

    @Test
    public void commentInAThreadAndPullItToRefresh() throws Exception {
        TimeActivity torneo = tournament("carlos@correo.example", "carlos12");
        tapShown(bar(list(torneo), position(list(torneo), "Gran nivel de voleibol.")).findViewById(R.id.LL_COM_CONT));
        // peek leaves the intent queued so next() can still take it; the intent is reused below to
        // open a second screen of the same thread.
        Intent started = shadowOf(torneo).peekNextStartedActivity();
        ComentariosActivity thread = loaded(next(torneo, ComentariosActivity.class), R.id.LV_superview);
        ListView comments = list(thread);
        String text = "Qué nivel, señores: ¡100% garra & corazón!";
        ((EditText) thread.findViewById(R.id.ET_comentario)).setText(text);
        tapShown(thread.findViewById(R.id.IV_SENDER));
        waitUntil(() -> find(comments, text) >= 0);
        // In the thread list the author's name row sits two rows above the comment text.
        assertTrue(text(row(comments, find(comments, text) - 2)).startsWith("Carlos Peniche|"));
        // A successful send empties the input field.
        assertEquals("", ((EditText) thread.findViewById(R.id.ET_comentario)).getText().toString());
        // Comments on this thread are stored under table com, record 47.
        assertEquals(text, post("comentarios", "com", "47", text).getString("textocom"));

        // a second screen of the same thread adds a comment; pulling the first one shows it
        ComentariosActivity other = loaded(Robolectric.buildActivity(ComentariosActivity.class, started).setup().get(), R.id.LV_superview);
        ((EditText) other.findViewById(R.id.ET_comentario)).setText("Otra más");
        tapShown(other.findViewById(R.id.IV_SENDER));
        waitUntil(() -> find(list(other), "Otra más") >= 0);
        // The first screen does not pick up the other screen's comment on its own; only the pull
        // below brings it in.
        assertEquals(-1, find(comments, "Otra más"));
        pull(comments);
        waitUntil(() -> find(comments, "Otra más") >= 0);
    }

    /** Scrolled to its end, a thread asks for the next page; a comment posted then shows with the thread. */
    @Test
    public void commentAfterScrollingAThreadToItsEnd() throws Exception {
        TimeActivity torneo = tournament("carlos@correo.example", "carlos12");
        tapShown(bar(list(torneo), position(list(torneo), "Gran nivel de voleibol.")).findViewById(R.id.LL_COM_CONT));
        ComentariosActivity thread = loaded(next(torneo, ComentariosActivity.class), R.id.LV_superview);
        ListView comments = list(thread);
        EditText field = thread.findViewById(R.id.ET_comentario);
        // Adds up to 15 comments, stopping as soon as the last row is no longer visible, so the
        // thread is long enough to scroll.
        for (int i = 1; i <= 15 && comments.getLastVisiblePosition() >= comments.getCount() - 1; i++) {
            String text = "Comentario " + i;
            field.setText(text);
            tapShown(thread.findViewById(R.id.IV_SENDER));
            waitUntil(() -> find(comments, text) >= 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Jumping to the last row and idling 2100 ms gives the end-of-list page request time to
        // fire before the next comment is sent.
        comments.setSelection(comments.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        settle();
        field.setText("Y uno más al final");
        tapShown(thread.findViewById(R.id.IV_SENDER));
        waitUntil(() -> find(comments, "Y uno más al final") >= 0);
        // Index 0 of the server's comment list must still be on screen after paging and posting.
        assertTrue(find(comments, timeline("modo=comentarios&tabla=com&registro=47").getJSONObject(0).getString("textocom")) >= 0);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void commentInlineOnADetailPage() throws Exception {
        comentActivity page = teamPage(tournament("mariana@correo.example", "mariana1"));
        String text = "Halcones, campeón de campeones";
        EditText field = page.findViewById(R.id.ET_comentariox);
        // On a team page the inline comment field is shown without opening the thread.
        assertTrue(field.isShown());
        field.setText(text);
        tapShown(page.findViewById(R.id.IV_SENDER));
        waitUntil(() -> find(list(page), text) >= 0);
        assertTrue(text(row(list(page), find(list(page), text) - 2)).startsWith("Mariana Ledesma|"));
        assertEquals("Mariana Ledesma", post("comentarios", "equ", "1", text).getString("nombreusuario"));

        tapShown(page.findViewById(R.id.LL_COM));
        ComentariosActivity thread = loaded(next(page, ComentariosActivity.class), R.id.LV_superview);
        assertTrue(find(list(thread), text) > 0);
    }

    @Test
    public void commentRulesEmptyTextAndPostAsModerator() throws Exception {
        TimeActivity torneo = tournament("moderador@torneo.example", "moderador1");
        tapShown(bar(list(torneo), position(list(torneo), "Gran nivel de voleibol.")).findViewById(R.id.LL_COM_CONT));
        ComentariosActivity thread = loaded(next(torneo, ComentariosActivity.class), R.id.LV_superview);
        EditText field = thread.findViewById(R.id.ET_comentario);
        // An empty field only raises a toast; nothing is posted.
        tapShown(thread.findViewById(R.id.IV_SENDER));
        assertEquals("Escribe tu comentario porfavor", lastToast());

        field.setText("Aviso oficial del torneo");
        tapShown(thread.findViewById(R.id.IV_SENDER));
        // For a moderator, sending first opens a dialog offering to post as administrator; tapping
        // it posts with esoficialtim "1" under the moderation account's name.
        TextView asAdmin = (TextView) dialogView(R.id.TV_ADMIN);
        assertEquals("Como Administrador (info oficial)", asAdmin.getText().toString());
        tapShown(asAdmin);
        waitUntil(() -> find(list(thread), "Aviso oficial del torneo") >= 0);
        JSONObject posted = post("comentarios", "com", "47", "Aviso oficial del torneo");
        assertEquals("1", posted.getString("esoficialtim"));
        assertEquals("Moderación del Torneo", posted.getString("nombreusuario"));
    }

    // ---- J38, J39 ----

    @Test
    public void seeWhoLikedAnItem() throws Exception {
        TimeActivity torneo = tournament("mariana@correo.example", "mariana1");
        tapShown(bar(list(torneo), position(list(torneo), NARRATION)).findViewById(R.id.LL_count_likes));
        // The liker screen gets the narration's table and record (mxm, 42) through the "adicional"
        // extra.
        assertEquals("&tabla=mxm&registro=42", shadowOf(torneo).peekNextStartedActivity().getStringExtra("adicional"));
        SecondActivity likers = next(torneo, SecondActivity.class);
        ListView rows = likers.findViewById(R.id.LV_content);
        // Waits for more than one row, since the liker's name is expected at row 1 and the list
        // holds exactly two rows.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        withText(likers.getWindow().getDecorView(), "Seguidores");
        assertEquals("Mariana Ledesma|", text(row(rows, 1)));
        assertEquals(2, rows.getAdapter().getCount());

        // the Seguidores tab of a detail page
        comentActivity page = teamPage(tournament("mariana@correo.example", "mariana1"));
        // Tab b_8 lists the followers; the checks look past row 0.
        tapShown(page.findViewById(R.id.b_8));
        waitUntil(() -> find(list(page), "Carlos Peniche") > 0);
        assertTrue(find(list(page), "Mariana Ledesma") > 0);
        assertTrue(find(list(page), "Halcones del Norte") > 0);
    }

    @Test
    public void shareAnItem() {
        TimeActivity torneo = tournament("mariana@correo.example", "mariana1");
        ListView list = list(torneo);
        tapShown(bar(list, position(list, PHOTO)).findViewById(R.id.LL_Shared));
        // The share URL depends on the row's type: the photo uses table fotos, the comment uses
        // com, and the team page's fab shares the team's own address.
        Intent share = shadowOf(torneo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://www.sportsapp.example/2018/tim/36/fotos", share.getStringExtra(Intent.EXTRA_TEXT));
        tapShown(bar(list, position(list, "Gran nivel de voleibol.")).findViewById(R.id.LL_Shared));
        assertEquals("https://www.sportsapp.example/2018//tim/47/com", shadowOf(torneo).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        comentActivity page = teamPage(torneo);
        tapShown(page.findViewById(R.id.fab));
        share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.torneo.example/2018/equipo/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- J40 ----

    @Test
    public void postAPhotoFromAFeed() throws Exception {
        TimeActivity torneo = tournament("mariana@correo.example", "mariana1");
        tapShown(torneo.findViewById(R.id.IV_FOTO));
        Intent started = shadowOf(torneo).peekNextStartedActivity();
        // Posting from the feed starts PostimgActivity with ider "0" and table tim.
        assertEquals("0", started.getStringExtra("ider"));
        assertEquals("tim", started.getStringExtra("tabla"));
        File[] picture = new File[1];
        PostimgActivity post = withPicture(torneo, picture);
        ListView tags = post.findViewById(R.id.LV_usuarioschat);
        // the typed word reaches the server whole: "Lobos&Sol" names nothing
        ((EditText) post.findViewById(R.id.filter)).setText("Lobos&Sol");
        // With "Lobos&Sol" the server finds no team, which shows the '&' was not split off into a
        // separate parameter.
        settle();
        assertEquals(0, tags.getAdapter() == null ? 0 : tags.getAdapter().getCount());
        ((EditText) post.findViewById(R.id.filter)).setText("Lobos");
        waitUntil(() -> tags.getAdapter().getCount() > 0);
        // The tag row reads short name, then full name.
        assertEquals("LOBOS|Lobos de la Sierra|", text(row(tags, 0)));
        // Several searches must not each start their own request threads; at most four Volley
        // threads may exist.
        assertTrue("every search shares one queue", volleyThreads() <= 4);
        shadowOf(Looper.getMainLooper()).idle();
        tapItem(tags, tags.getChildAt(0), 0, 0);
        // Tapping the tag attaches it to the post before sending.
        send(post, "Los Lobos calientan, ¡qué ánimo!");

        ListView list = list(torneo);
        pull(list);
        // After the pull the new post is the first in the feed: name row at 1, caption at 2, tag
        // row at 4 and the photo's JSON item at 5.
        waitUntil(() -> find(list, "Los Lobos calientan, ¡qué ánimo!") == 2);
        assertTrue(text(row(list, 1)).startsWith("Mariana Ledesma|"));
        assertEquals("En la foto: Lobos de la Sierra|", text(row(list, 4)));
        String url = ((JSONObject) list.getAdapter().getItem(5)).getString("foto");
        // The server must serve back exactly the bytes of the file superCamera saved.
        assertArrayEquals(Files.readAllBytes(picture[0].toPath()), new URL(url).openStream().readAllBytes());
    }

    /** Untagging a team whose tag begins another chosen tag (equ-1, equ-13) keeps the other tag whole. */
    @Test
    public void untagOneOfTwoTagsWithTheSameStart() throws Exception {
        TimeActivity torneo = tournament("mariana@correo.example", "mariana1");
        tapShown(torneo.findViewById(R.id.IV_FOTO));
        PostimgActivity post = withPicture(torneo, new File[1]);
        ListView tags = post.findViewById(R.id.LV_usuarioschat);
        ((EditText) post.findViewById(R.id.filter)).setText("Norte");
        waitUntil(() -> tags.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        int halcones = position(tags, "Halcones del Norte"), estrellas = position(tags, "Estrellas del Norte");
        // The third tap removes the first tag again; the server must keep only the second, whose
        // id does not get cut by removing the first.
        tapItem(tags, tags.getChildAt(halcones), halcones, halcones);
        tapItem(tags, tags.getChildAt(estrellas), estrellas, estrellas);
        tapItem(tags, tags.getChildAt(halcones), halcones, halcones);
        send(post, "Las del Norte, listas");
        JSONObject posted = post("timelineCompleto", "", "0", "Las del Norte, listas");
        assertEquals("Estrellas del Norte", posted.getJSONObject("relaciones").getString("textoPintar"));
    }

    @Test
    public void postAPhotoFromACommentThreadThenShareIt() throws Exception {
        TimeActivity torneo = tournament("mariana@correo.example", "mariana1");
        tapShown(bar(list(torneo), position(list(torneo), PHOTO)).findViewById(R.id.LL_COM_CONT));
        ComentariosActivity thread = loaded(next(torneo, ComentariosActivity.class), R.id.LV_superview);
        tapShown(thread.findViewById(R.id.IV_FOTO));
        Intent toPost = shadowOf(thread).peekNextStartedActivity();
        // Posting from a thread carries that thread's record and table (36, fotos), so the server
        // labels the post "En: " plus the photo's text.
        assertEquals("36", toPost.getStringExtra("ider"));
        assertEquals("fotos", toPost.getStringExtra("tabla"));
        PostimgActivity post = withPicture(thread, new File[1]);
        send(post, "Desde la tribuna");
        JSONObject posted = post("timelineCompleto", "", "0", "Desde la tribuna");
        assertEquals("En: " + PHOTO, posted.getString("textoorigen"));

        // Handing result 333 back to the thread makes it offer to share the new post.
        shadowOf(thread).receiveResult(toPost, 333, shadowOf(post).getResultIntent());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        tapShown(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(thread).getNextStartedActivity();
        // The share goes through a chooser; the real ACTION_SEND intent is inside EXTRA_INTENT,
        // and its URL uses the new post's idtimeline.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.sportsapp.example/2018/tim/" + posted.getString("idtimeline") + "/fotos", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void postAPhotoAsTheTeamFromItsPage() throws Exception {
        // A team account on its own page: tab b_6 shows the camera icon.
        comentActivity page = teamPage(tournament("halcones@torneo.example", "halcones1"));
        tapShown(page.findViewById(R.id.b_6));
        View camera = page.findViewById(R.id.IV_camara);
        assertTrue(camera.isShown());
        tapShown(camera);
        // the first tap asks for the storage permission; once granted, a second tap offers how to publish
        tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap and Ok lead to a request for WRITE_EXTERNAL_STORAGE, which stays
        // ungranted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // denied once, so a rationale is due: the next Ok asks the system again
        Object first = shadowOf(page).getLastRequestedPermission();
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        tapShown(camera);
        tapShown(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // With the rationale flag set, the second Ok issues a new permission request rather than
        // repeating the first.
        assertNotSame(first, shadowOf(page).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, a tap goes straight to the dialog for posting as the
        // team.
        tapShown(camera);
        TextView asTeam = (TextView) dialogView(R.id.TV_ADMIN);
        assertEquals("Como Halcones del Norte", asTeam.getText().toString());
        tapShown(asTeam);
        Intent toPost = shadowOf(page).peekNextStartedActivity();
        // Posting as the team starts PostimgActivity with modo "20001" and the team's record (equ,
        // 1); the server marks the photo as official.
        assertEquals("20001", toPost.getStringExtra("modo"));
        assertEquals("1", toPost.getStringExtra("ider"));
        assertEquals("equ", toPost.getStringExtra("tabla"));
        send(withPicture(page, new File[1]), "Listos para la final");
        JSONObject posted = post("fotos", "equ", "1", "Listos para la final");
        assertEquals("1", posted.getString("esoficialtim"));
        assertEquals("Halcones del Norte", posted.getString("nombreusuario"));
    }

    // ---- J41–J43 and who may do them ----

    @Test
    public void reportAPost() {
        ListView list = list(tournament("mariana@correo.example", "mariana1"));
        tapShown(menuOf(list, position(list, "Qué buen resumen.")));
        // The report menu loads four reasons; picking index 1 must produce a thank-you toast that
        // names that reason.
        waitUntil(() -> dialogView(R.id.LV_items) != null && ((ListView) dialogView(R.id.LV_items)).getAdapter().getCount() == 4);
        ListView reasons = (ListView) dialogView(R.id.LV_items);
        assertEquals("Contenido ofensivo|", text(row(reasons, 0)));
        tapItem(reasons, row(reasons, 1), 1, 1);
        waitUntil(() -> "Gracias, revisaremos la publicación (Spam o publicidad)".equals(lastToast()));
    }

    @Test
    public void deleteMyOwnPostOrAnyAsModerator() throws Exception {
        String mine = "Las Panteras van por el campeonato.";
        // The account's own activity feed; deleting its post is expected to remove four rows.
        TimeActivity activity = feed(legacyHome("mariana@correo.example", "mariana1"), R.id.B_miactividad);
        ListView list = list(activity);
        int rows = list.getAdapter().getCount(), at = position(list, mine);
        tapShown(menuOf(list, at));
        tapShown(dialogView(R.id.TV_OK));
        waitUntil(() -> list.getAdapter().getCount() == rows - 4);
        assertEquals("Se eliminó la publicación ", lastToast());
        assertEquals(-1, find(list, mine));
        // Table equ, record 5 is where this post is stored on the server.
        assertFalse(timeline("modo=comentarios&tabla=equ&registro=5").toString().contains(mine));

        String other = "Felicidades a las campeonas de la jornada.";
        ListView all = list(tournament("moderador@torneo.example", "moderador1"));
        tapShown(menuOf(all, position(all, other)));
        // A moderator's menu on a post that is not a photo has no TV_multi option; TV_ADMIN_CANCEL
        // and then TV_OK delete it.
        assertNull(dialogView(R.id.TV_multi));
        tapShown(dialogView(R.id.TV_ADMIN_CANCEL));
        tapShown(dialogView(R.id.TV_OK));
        waitUntil(() -> find(all, other) == -1);
        assertFalse(timeline("modo=comentarios&tabla=noti&registro=4").toString().contains(other));
    }

    @Test
    public void highlightAPhotoAsModerator() throws Exception {
        TimeActivity torneo = tournament("moderador@torneo.example", "moderador1");
        ListView list = list(torneo);
        tapShown(menuOf(list, position(list, PHOTO)));
        // On a photo, a moderator's menu offers to highlight it, and the server then reports
        // destacada "1".
        TextView highlight = (TextView) dialogView(R.id.TV_multi);
        assertEquals("¿Destacar esta foto?", highlight.getText().toString());
        tapShown(highlight);
        waitUntil(() -> "La foto ahora es destacada".equals(lastToast()));
        assertEquals("1", post("timelineCompleto", "", "0", PHOTO).getString("destacada"));

        // After a refresh the same menu item offers to remove the highlight, so the label follows
        // the server state.
        pull(list);
        waitUntil(() -> list.getAdapter().getCount() > 1);
        tapShown(menuOf(list, position(list, PHOTO)));
        highlight = (TextView) dialogView(R.id.TV_multi);
        assertEquals("¿Quitar destacado a esta foto?", highlight.getText().toString());
        tapShown(highlight);
        waitUntil(() -> "La foto ya no es destacada".equals(lastToast()));
    }

    @Test
    public void signedOutCommentLikeAndMenuAskForTheLogin() {
        TimeActivity torneo = tournament("mariana@correo.example", "mariana1");
        tapRow(list(torneo), position(list(torneo), "En: Resumen: Halcones vs Lobos"));
        ComentariosActivity thread = loaded(next(torneo, ComentariosActivity.class), R.id.LV_superview);
        // no menu icon here: the drawer opens with a swipe
        ((DrawerLayout) thread.findViewById(R.id.navigation_drawer_layout)).openDrawer(GravityCompat.START, false);
        tapShown(((android.support.design.widget.NavigationView) thread.findViewById(R.id.navigation_header))
                .getHeaderView(0).findViewById(R.id.B_action));
        // The header's B_action button opens the thread again as a new screen; the tests below
        // expect it to be signed out.
        ComentariosActivity signedOut = loaded(next(thread, ComentariosActivity.class), R.id.LV_superview);
        // Clearing toasts lets assertNull below prove that commenting while signed out shows no
        // toast.
        ShadowToast.reset();

        ((EditText) signedOut.findViewById(R.id.ET_comentario)).setText("Hola");
        tapShown(signedOut.findViewById(R.id.IV_SENDER));
        Intent login = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        // A comment sends the user to Login_Activity with TipoStart "Return_calback", while the
        // menu uses "normal"; a like instead shows a toast first and then opens the login.
        assertEquals("Return_calback", login.getStringExtra("TipoStart"));
        assertNull(lastToast());

        ListView list = list(signedOut);
        int comment = position(list, "Qué buen resumen.");
        tapShown(menuOf(list, comment));
        assertEquals("normal", shadowOf(signedOut).getNextStartedActivity().getStringExtra("TipoStart"));
        tapShown(bar(list, comment).findViewById(R.id.LL_LIKE_CONT));
        waitUntil(() -> "Debes estar firmado para realizar esta operación".equals(lastToast()));
        assertEquals(Login_Activity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }
}
