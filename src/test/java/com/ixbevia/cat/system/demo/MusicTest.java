package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.file.list.ToolkitFragment;
import app.music.FloatingPlayerWindow;
import app.oaid.FileKeyHelper;
import app.music.MusicPlayerController;
import app.music.PlaylistDialogFragment;
import app.runtime.ViewUtils;

/**
 * The music player: vault audio played through MusicService's session, the player screen, its play
 * modes, the playlist sheet and the floating mini-player. The test stands in for the system where
 * the app starts its service, and gives the phone an MP3 decoder and a speaker.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = ShadowSpeakerAudioTrack.class)
public final class MusicTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<MusicService> service;

    @Before
    public void setUp() throws Exception {
        nativeBuffers();
        VaultTest.empty();
        mp3Decoder();
        newProcess();
    }

    @After
    public void tearDown() {
        stopAll();
    }

    /**
     * The native graphics look up Java's buffer classes once, on their first buffer call. This class runs in
     * its own sandbox; when that first call came from a background thread (likely an image load for a vault
     * list row, cancelled as the screens close) the look-up failed now and then and aborted the JVM
     * ("Class not found: java/nio/ShortBuffer"). The test makes that first call here, on the main thread.
     */
    private static void nativeBuffers() {
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    /**
     * The phone's MP3 decoder: Robolectric's MediaCodec, which hands each frame (1152 stereo samples)
     * back as that much 16-bit silence.
     */
    private static void mp3Decoder() {
        android.media.MediaFormat format = new android.media.MediaFormat();
        format.setString(android.media.MediaFormat.KEY_MIME, "audio/mpeg");
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("device.mp3.decoder").setIsEncoder(false).setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                        .newBuilder().setMediaFormat(format).setIsEncoder(false).build()).build());
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("device.mp3.decoder", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1024, 4608, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[Math.min(4608, out.remaining())]);
        }));
    }

    /** What a fresh process starts with: the controller's static state is empty (and the file provider's paths unread). */
    private static void newProcess() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        MusicPlayerController.player = null;
        MusicPlayerController.connecting = null;
        MusicPlayerController.currentSong = null;
        MusicPlayerController.currentIndex = 0;
        MusicPlayerController.playlist.clear();
        MusicPlayerController.listeners.clear();
        VaultTest.forgetLists();
    }

    /** Runs the service the app started, as the system does. */
    private void runStartedService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    private void stopAll() {
        try {
            for (ActivityController<?> controller : opened) {
                if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            }
            if (MusicPlayerController.player instanceof MediaController) ((MediaController) MusicPlayerController.player).release();
        } finally {
            opened.clear();
            if (service != null) service.destroy();
            service = null;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main thread (and lets the player's own thread work) until the condition holds. */
    private static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Player player = MusicPlayerController.player;
        throw new AssertionError("never: " + what + (player == null ? "" : " (state " + player.getPlaybackState()
                + ", play when ready " + player.getPlayWhenReady() + ", error " + player.getPlayerError() + ")"));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();

        return controller.get();
    }

    /** The program's shell; its mini-player is the first listener, which starts the service. */
    private MainActivity main() {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        runStartedService();
        until("the player is connected", () -> MusicPlayerController.player != null);
        return main;
    }

    /**
     * An MP3 file: an ID3 tag with the song's title, then `seconds` of constant 32 kbit/s frames
     * (their content is never decoded: the JVM has no MP3 decoder). Songs last minutes, as
     * Robolectric's clock leaps while the player screen's cover spins.
     */
    private static byte[] mp3(String title, int seconds) throws Exception {
        byte[] text = title.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        ByteBuffer frame = ByteBuffer.allocate(11 + text.length).put("TIT2".getBytes()).putInt(text.length + 1).putShort((short) 0).put((byte) 0).put(text);
        int size = frame.capacity();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[] {'I', 'D', '3', 3, 0, 0, (byte) (size >> 21 & 0x7f), (byte) (size >> 14 & 0x7f), (byte) (size >> 7 & 0x7f), (byte) (size & 0x7f)});
        out.write(frame.array());
        byte[] mpeg = new byte[144 * (seconds * 32000 / 1152)];
        for (int i = 0; i < mpeg.length; i += 144) {
            mpeg[i] = (byte) 0xFF;
            mpeg[i + 1] = (byte) 0xFB;
            mpeg[i + 2] = (byte) 0x18;
            mpeg[i + 3] = (byte) 0x64;
        }
        out.write(mpeg);
        return out.toByteArray();
    }

    /** A song on the phone: its file and media-store row, and the tags the phone's metadata reader finds in it. */
    private static void phoneSong(DeviceMedia media, String path, String title, long modifiedSeconds) throws Exception {
        File file = media.add(path, mp3(title, 600), 2, modifiedSeconds);
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "The Band");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
    }

    /**
     * Two songs on the phone go into the vault as a user adds them (the tools page's audio card, the
     * list's add button, the picker); a tap on row `row` of the vault's audio list opens the player screen.
     */
    private MusicPlayerActivity playFromVault(MainActivity main, int row) throws Exception {
        DeviceMedia media = DeviceMedia.install();
        // The list shows the newest first.
        phoneSong(media, "Music/one.mp3", "Song One", 1_700_000_060L);
        phoneSong(media, "Music/two.mp3", "Song Two", 1_700_000_000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        main.getBinding().tabLayout.getTabAt(2).select();
        Screens.until(() -> VaultTest.toolkit(main).getBinding().otherCount.getText().length() > 0);
        FileManagerActivity audio = open(FileManagerActivity.class, VaultTest.click(main, VaultTest.toolkit(main).getBinding().audioCard));
        VaultTest.addFromDevice(audio, 2);
        // A date row, then the two songs.
        Screens.until(() -> audio.getAdapter().items.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        audio.getBinding().list.getChildAt(row + 1).performClick();
        Intent next = shadowOf(audio).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        return open(MusicPlayerActivity.class, next);
    }

    private static int color(Drawable drawable) {
        return ((ColorDrawable) drawable).getColor();
    }

    private static void assertIcon(MusicPlayerActivity screen, MaterialButton button, int drawable) {
        assertEquals(color(screen.getDrawable(drawable)), color(button.getIcon()));
    }

    private static void tap(View view) {
        // The buttons ignore taps within half a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void vaultSongPlaysOnItsScreenAndNextGoesToTheOther() throws Exception {
        MusicPlayerActivity screen = playFromVault(main(), 0);
        Player player = MusicPlayerController.player;
        until("the tapped song plays", player::isPlaying);
        assertEquals("Song One - The Band", screen.getBinding().title.getText().toString());
        assertIcon(screen, screen.getBinding().playButton, R.drawable.ic_pause);
        assertEquals(2, player.getMediaItemCount());
        // The service plays in the foreground under its notification.
        until("the service shows its notification", () -> shadowOf(service.get()).getLastForegroundNotification() != null);
        assertEquals(2131755008, shadowOf(service.get()).getLastForegroundNotification().getSmallIcon().getResId());
        Screens.png(screen, "music");

        tap(screen.getBinding().nextButton);
        until("the next song is current", () -> player.getCurrentMediaItemIndex() == 1 && player.isPlaying());
        assertEquals("Song Two - The Band", screen.getBinding().title.getText().toString());

        tap(screen.getBinding().playButton);
        until("playback pauses", () -> !player.isPlaying());
        assertIcon(screen, screen.getBinding().playButton, R.drawable.ic_play);
    }

    /** The cover's colours pick white or black controls, and light or dark status-bar icons. */
    @Test
    public void coverColoursTintTheControls() throws Exception {
        MusicPlayerActivity screen = playFromVault(main(), 0);
        androidx.lifecycle.LiveData<?> dark = screen.viewModel.getValue().darkState;
        until("the cover's colours are read", () -> dark.getValue() != null);
        kotlin.Pair<?, ?> state = (kotlin.Pair<?, ?>) dark.getValue();
        int expected = Boolean.TRUE.equals(state.getSecond()) ? 0xFFFFFFFF : 0xFF000000;
        assertEquals(expected, screen.getBinding().title.getCurrentTextColor());
        assertEquals(expected, screen.getBinding().playButton.getIconTint().getDefaultColor());
        boolean lightIcons = (screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0;
        assertEquals(state.getFirst(), lightIcons);
    }

    @Test
    public void playModeCyclesAndTheModeAndPlaylistSurviveARestart() throws Exception {
        MusicPlayerActivity screen = playFromVault(main(), 1);
        Player player = MusicPlayerController.player;
        MaterialButton mode = screen.getBinding().playModeButton;
        assertIcon(screen, mode, R.drawable.order_list);

        tap(mode);
        until("shuffle over the whole list", () -> player.getShuffleModeEnabled() && player.getRepeatMode() == Player.REPEAT_MODE_ALL);
        assertIcon(screen, mode, R.drawable.single_play);
        tap(mode);
        until("the song repeats", () -> !player.getShuffleModeEnabled() && player.getRepeatMode() == Player.REPEAT_MODE_ONE);
        assertIcon(screen, mode, R.drawable.random_play);
        tap(mode);
        until("the list repeats in order", () -> player.getRepeatMode() == Player.REPEAT_MODE_ALL && !player.getShuffleModeEnabled());
        assertIcon(screen, mode, R.drawable.order_list);
        tap(mode);
        assertIcon(screen, mode, R.drawable.single_play);

        // A restart: everything goes and a new process opens the player from the dashboard's music card.
        stopAll();
        newProcess();
        MainActivity main = main();
        main.getBinding().tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ToolkitFragment tools = (ToolkitFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        View card = tools.getBinding().musicCard;
        // The page wires its cards once the vault's lists have loaded.
        Screens.until(() -> tools.getBinding().otherCount.getText().length() > 0);
        tap(card);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        MusicPlayerActivity again = open(MusicPlayerActivity.class, next);
        Player restored = MusicPlayerController.player;

        assertIcon(again, again.getBinding().playModeButton, R.drawable.single_play);
        until("the saved mode is back on the player", () -> restored.getShuffleModeEnabled() && restored.getRepeatMode() == Player.REPEAT_MODE_ALL);
        until("the saved list is back in the player", () -> restored.getMediaItemCount() == 2);
        assertEquals(2, MusicPlayerController.playlist.size());
        tap(again.getBinding().playButton);
        until("the restored list plays", restored::isPlaying);
        // Shuffled, either song may come first; the screen shows the one playing.
        String current = MusicPlayerController.playlist.get(restored.getCurrentMediaItemIndex()).title;
        assertEquals(current + " - The Band", again.getBinding().title.getText().toString());
    }

    /**
     * A saved list whose entries have no song id (the id is optional in the saved JSON) comes back
     * with each id made from the file's path, as the vault makes it, so the player's items match.
     */
    @Test
    public void savedSongsWithoutIdsComeBackWithTheirPathsKeys() throws Exception {
        File one = new File(ViewUtils.privacyDir(), "one.mp3");
        java.nio.file.Files.write(one.toPath(), mp3("Song One", 600));
        MusicPlayerController.kv.putString("play_list", "[{\"filePath\":\"" + one.getPath() + "\",\"fileName\":\"one.mp3\",\"title\":\"Song One\"}]");
        main();
        String key = FileKeyHelper.getKey(one.getPath());
        assertEquals(key, MusicPlayerController.playlist.get(0).songId);
        until("the saved song is back in the player", () -> MusicPlayerController.player.getMediaItemCount() == 1);
        assertEquals(key, MusicPlayerController.player.getMediaItemAt(0).mediaId);
        assertEquals(key, MusicPlayerController.currentSong.songId);
    }

    @Test
    public void playlistSheetListsBothSongsPlaysATappedOneAndClearEmptiesIt() throws Exception {
        MusicPlayerActivity screen = playFromVault(main(), 0);
        until("the tapped song plays", MusicPlayerController.player::isPlaying);
        tap(screen.getBinding().playlistButton);
        shadowOf(Looper.getMainLooper()).idle();
        PlaylistDialogFragment sheet = (PlaylistDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PlayListSheetDialog");
        assertNotNull(sheet);
        RecyclerView rows = sheet.getBinding().recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals("播放列表(2)", sheet.getBinding().txtTitle.getText().toString());
        assertEquals(2, rows.getChildCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((android.widget.TextView) rows.getChildAt(i).findViewById(2131362392)).getText().toString());
        }
        assertEquals(List.of("Song One", "Song Two"), titles);
        Screens.png(screen, "music-playlist");

        rows.getChildAt(1).performClick();
        until("the tapped row plays", () -> MusicPlayerController.player.getCurrentMediaItemIndex() == 1 && MusicPlayerController.player.isPlaying());
        assertEquals("Song Two - The Band", screen.getBinding().title.getText().toString());
        // Turned while the sheet is open, the screen comes back with the sheet.
        screen = (MusicPlayerActivity) opened.get(opened.size() - 1).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (PlaylistDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PlayListSheetDialog");
        assertNotNull(sheet);

        tap(sheet.getBinding().btnClear);
        shadowOf(Looper.getMainLooper()).idle();
        Player player = MusicPlayerController.player;
        until("the player's queue is empty", () -> player.getMediaItemCount() == 0 && !player.isPlaying());
        assertTrue(MusicPlayerController.playlist.isEmpty());
        assertEquals("[]", MusicPlayerController.kv.getString("play_list", null));
        assertEquals("暂无音乐播放", screen.getBinding().title.getText().toString());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void miniPlayerAppearsOnFirstPlayAndItsButtonsPlayPauseOpenAndClose() throws Exception {
        MainActivity main = main();
        FloatingPlayerWindow window = (FloatingPlayerWindow) main.mainCallback.getValue();
        assertFalse(window.attached);
        playFromVault(main, 1);
        Player player = MusicPlayerController.player;
        until("the song plays", player::isPlaying);
        assertTrue(window.attached);
        View pill = window.getViews().root;
        assertTrue(pill.isAttachedToWindow());

        // The start side's buttons are faded out while the pill sits on the right: taps on them do nothing.
        tap(window.getViews().closeStart);
        tap(window.getViews().playStart);
        assertTrue(window.attached && player.isPlaying());
        // The cover opens the player screen; the end side's play button pauses and plays.
        tap(window.getViews().cover);
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(window.getViews().playEnd);
        until("playback pauses", () -> !player.isPlaying());
        tap(window.getViews().playEnd);
        until("playback goes on", player::isPlaying);
        // Closed while paused, the song stays paused and the pill stays away until the next play.
        tap(window.getViews().playEnd);
        until("playback pauses", () -> !player.isPlaying());
        tap(window.getViews().closeEnd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(window.attached || player.isPlaying());
        MusicPlayerController.INSTANCE.togglePlayPause();
        until("playback goes on", () -> player.isPlaying() && window.attached);

        tap(window.getViews().closeEnd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.attached);
        assertFalse(pill.isAttachedToWindow());
        until("playback pauses", () -> !player.isPlaying());
    }
}
