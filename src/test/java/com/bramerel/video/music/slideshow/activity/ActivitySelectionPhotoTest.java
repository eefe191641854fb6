/*
 * Tests the photo picker screen against a fake media store: setUp writes three solid-colour PNGs
 * in two folders, Trips (red, green) and Pets (blue), and registers a ContentProvider under the
 * media authority that serves them as rows. The tests open albums, tap grid cells and the
 * selected-photos sheet, then read back counts, labels and drawn colours. Images load off the main
 * thread, so each step that changes the screen is followed by settle(), and colours are checked by
 * drawing an ImageView's drawable and sampling one pixel. Selection state lives in MyApplication,
 * which both the screen and the assertions read.
 */
package com.bramerel.video.music.slideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectionPhotoTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The host's media store: one row per photo file, with its folder as the bucket. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static so the provider instance sees the rows the test adds; each row is {path, folder},
         * and setUp clears it because it outlives a single test.
         */
        static final ArrayList<String[]> ROWS = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            for (String[] r : ROWS) {
                Object[] row = new Object[cols.length];
                // The DATA column gets the path and every other requested column the folder name;
                // selection, arguments and sort order are ignored, so all rows come back in
                // insertion order.
                for (int i = 0; i < cols.length; i++) row[i] = cols[i].equals(MediaStore.Images.Media.DATA) ? r[0] : r[1];
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    MyApplication app;
    String red, green, blue;

    @Before public void setUp() throws Exception {
        MediaRows.ROWS.clear();
        red = photo("Trips", "a.png", Color.RED);
        green = photo("Trips", "b.png", Color.GREEN);
        blue = photo("Pets", "c.png", Color.BLUE);
        // media is MediaStore's authority, so the screen's image queries reach MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        app = MyApplication.getInstance();
    }

    String photo(String folder, String name, int color) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(f);
        // PNG keeps the colour exact, which the colour checks compare without tolerance.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MediaRows.ROWS.add(new String[]{f.getPath(), folder});
        return f.getPath();
    }

    /** Lets Glide's worker threads finish and the main looper run what they posted. */
    static void settle() throws Exception {
        // About 600 ms in all: real sleeps let worker threads finish and idles run what they
        // posted.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static int colorOf(ImageView v) {
        Drawable d = v.getDrawable();
        // For a LayerDrawable only the top layer, drawn last, is sampled; the middle pixel of a
        // 24×24 drawing is the colour of a solid photo.
        if (d instanceof LayerDrawable) d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 24, 24);
        d.draw(new Canvas(b));
        return b.getPixel(12, 12);
    }

    static View cell(ActivitySelectionPhoto a, int list, int position) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Position of the photo at path in the current album. */
    int at(String path) {
        ArrayList<ImageItem> items = app.getImagesOfFolder(app.selectedFolder);
        // -1 when the path is not in the album, which makes the holder lookup in cell() fail.
        for (int i = 0; i < items.size(); i++) if (items.get(i).imagePath.equals(path)) return i;
        return -1;
    }

    void pick(ActivitySelectionPhoto a, String path) throws Exception {
        cell(a, R.id.rvFolder, at(path)).findViewById(R.id.clickableView).performClick();
        settle();
    }

    void openAlbum(ActivitySelectionPhoto a, String name) throws Exception {
        RecyclerView albums = (RecyclerView) a.findViewById(R.id.rvAlbums);
        // Only cards currently laid out are checked; the thumbnail is the tap target that opens an
        // album.
        for (int i = 0; i < albums.getChildCount(); i++) {
            View card = albums.getChildAt(i);
            if (((TextView) card.findViewById(R.id.tvAlbumName)).getText().toString().equals(name)) card.findViewById(R.id.ivAlbumThumb).performClick();
        }
        settle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    ActivitySelectionPhoto start(Class<? extends ActivitySelectionPhoto> c, Intent i) throws Exception {
        ActivitySelectionPhoto a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    @Test public void albumsShowNameCountAndFirstPhotoAndOpenOnTap() throws Exception {
        // Two album cards: Trips counts 2 and shows its first photo, red; Pets counts 1 with blue.
        // Opening Pets fills the grid with its single photo.
        ActivitySelectionPhoto a = start(ActivitySelectionPhoto.class, null);
        RecyclerView albums = (RecyclerView) a.findViewById(R.id.rvAlbums);
        assertEquals(2, albums.getChildCount());
        for (int i = 0; i < 2; i++) {
            View card = albums.getChildAt(i);
            boolean trips = text(card, R.id.tvAlbumName).equals("Trips");
            assertEquals(trips ? "2" : "1", text(card, R.id.tvAlbumCount));
            assertEquals(trips ? Color.RED : Color.BLUE, colorOf((ImageView) card.findViewById(R.id.ivAlbumThumb)));
        }
        openAlbum(a, "Pets");
        assertEquals(1, a.gridAdapter.getItemCount());
        assertEquals(Color.BLUE, colorOf((ImageView) cell(a, R.id.rvFolder, 0).findViewById(R.id.imageView1)));
    }

    @Test public void tappingPhotosAddsThemAndCountsPicks() throws Exception {
        ActivitySelectionPhoto a = start(ActivitySelectionPhoto.class, null);
        openAlbum(a, "Trips");
        // The same photo tapped twice is picked twice: its badge reads 02, an unpicked photo's
        // badge is empty, and the total counts both picks.
        pick(a, green);
        pick(a, green);
        assertEquals("02", text(cell(a, R.id.rvFolder, at(green)), R.id.textView1));
        assertEquals("", text(cell(a, R.id.rvFolder, at(red)), R.id.textView1));
        assertEquals("2 selected", text(a.getWindow().getDecorView(), R.id.tvSelectedCount));
    }

    @Test public void sheetRemovesTappedPhotoAndArrowFollowsSheet() throws Exception {
        ActivitySelectionPhoto a = start(ActivitySelectionPhoto.class, null);
        openAlbum(a, "Trips");
        pick(a, red);
        pick(a, green);
        // The arrow is drawn black while the sheet is closed and 0xFF2196F3 while it is open; its
        // parent is the toggle.
        assertEquals(Color.BLACK, colorOf(a.arrowImage));
        ((View) a.arrowImage.getParent()).performClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rvSelected).getVisibility());
        assertEquals(0xFF2196F3, colorOf(a.arrowImage));
        // Sheet cell 0 is red, the first pick; tapping it removes it from the selection and clears
        // red's count and badge in the grid.
        cell(a, R.id.rvSelected, 0).findViewById(R.id.clickableView).performClick();
        settle();
        assertEquals(1, app.selectedImages.size());
        assertEquals(green, app.selectedImages.get(0).imagePath);
        assertEquals(0, app.getImagesOfFolder("Trips").get(at(red)).selectedCount);
        assertEquals("", text(cell(a, R.id.rvFolder, at(red)), R.id.textView1));
        assertEquals("1 selected", text(a.getWindow().getDecorView(), R.id.tvSelectedCount));
        ((View) a.arrowImage.getParent()).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rvSelected).getVisibility());
        assertEquals(Color.BLACK, colorOf(a.arrowImage));
    }

    @Test public void editModeKeepsThreePhotosWithToast() throws Exception {
        // getAlbums loads the album data that getImagesOfFolder reads; four picks alternate
        // between the first two Trips photos, raising each one's count.
        app.getAlbums();
        ArrayList<ImageItem> trips = app.getImagesOfFolder("Trips");
        for (int i = 0; i < 4; i++) {
            app.selectedImages.add(trips.get(i % 2));
            trips.get(i % 2).selectedCount++;
        }
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ActivitySelectionPhoto.class).putExtra(ActivitySelectionPhoto.EXTRA_EDIT_MODE, true);
        ActivitySelectionPhoto a = start(ActivitySelectionPhoto.class, edit);
        ((View) a.arrowImage.getParent()).performClick();
        settle();
        // In edit mode removal stops at three photos with a toast, and every remaining remove
        // control is hidden.
        cell(a, R.id.rvSelected, 0).findViewById(R.id.clickableView).performClick();
        settle();
        assertEquals(3, app.selectedImages.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("At least 3 images"));
        for (int i = 0; i < 3; i++) assertEquals(View.GONE, cell(a, R.id.rvSelected, i).findViewById(R.id.clickableView).getVisibility());
    }

    @Test public void doneOpensEditorInPickOrderAndAddingAppends() throws Exception {
        ActivitySelectionPhoto a = start(ActivitySelectionPhoto.class, null);
        openAlbum(a, "Trips");
        pick(a, green);
        pick(a, red);
        // Done from the plain picker opens the editor; the ActivitySelectionPhoto2 subclass
        // instead appends its picks and finishes, so the selection ends green, red, blue.
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertEquals(ActivityEditPhoto.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ActivitySelectionPhoto add = start(ActivitySelectionPhoto2.class, null);
        openAlbum(add, "Pets");
        pick(add, blue);
        shadowOf(add).clickMenuItem(R.id.menu_done);
        assertTrue(add.isFinishing());
        String[] order = {green, red, blue};
        assertEquals(3, app.selectedImages.size());
        for (int i = 0; i < 3; i++) assertEquals(order[i], app.selectedImages.get(i).imagePath);
    }
}
