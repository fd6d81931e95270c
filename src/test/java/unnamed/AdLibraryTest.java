/*
 * Checks four ad-library classes under Robolectric. The AdInfo tests write a parcel, either
 * through writeToParcel or field by field with ParcelWriter, read it back from position 0 through
 * AdInfo.CREATOR and compare all nine fields; parcels cut short must throw zzb.zza. The
 * NativeAdOptions test covers builder defaults and shows that a built object ignores later builder
 * changes. AudioFocusController is checked against ShadowAudioManager's last focus request and
 * abandon while a listener counts change callbacks, and PeriodicUpdater is stepped with the paused
 * main looper in 250 ms periods.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tests of the ad-library classes: the AdInfo parcel, NativeAdOptions,
 * AudioFocusController and PeriodicUpdater.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

  private static List<Object> fields(AdInfo info) {
    // The Intent is compared as its URI string because Intent does not define value equality; a
    // missing Intent stays null.
    return Arrays.asList(info.versionCode, info.stringField2, info.stringField3, info.stringField4,
        info.stringField5, info.stringField6, info.stringField7, info.stringField8,
        info.intent == null ? null : info.intent.toUri(0));
  }

  private static AdInfo read(Parcel parcel) {
    // Writing leaves the position at the end, so it is rewound before reading.
    parcel.setDataPosition(0);
    return AdInfo.CREATOR.createFromParcel(parcel);
  }

  @Test
  public void adInfoReadsBackFieldForField() {
    Intent intent = new Intent("test.OPEN", Uri.parse("http://127.0.0.1/ad")).putExtra("k", "v");
    AdInfo withIntent = new AdInfo(7, "b", "c", "d", "e", "f", "g", "h", intent);
    // Null strings and the missing Intent are left out of the parcel and read back as null.
    AdInfo withoutIntent = new AdInfo("b", null, null, "e", null, null, "h");
    for (AdInfo info : new AdInfo[] {withIntent, withoutIntent}) {
      Parcel parcel = Parcel.obtain();
      info.writeToParcel(parcel, 0);
      AdInfo copy = read(parcel);
      assertEquals(fields(info), fields(copy));
      // Reading must consume exactly the bytes written, ending at the object's end.
      assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
  }

  @Test
  public void adInfoReadsFieldsInAnyOrderAndSkipsUnknownIds() {
    Parcel parcel = Parcel.obtain();
    // The returned start position is what finishHeader uses to record where the object ends.
    int start = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeString(parcel, 8, "h", false);
    // 42 is not an AdInfo field id, so the reader must skip it by its size.
    ParcelWriter.writeString(parcel, 42, "unknown", false);
    // Field 1 lands in the first slot (versionCode) even though it is written after field 8.
    ParcelWriter.writeInt(parcel, 1, 3);
    ParcelWriter.finishHeader(parcel, start);
    // Every field other than ids 1 and 8 comes back null.
    assertEquals(Arrays.asList(3, null, null, null, null, null, null, "h", null), fields(read(parcel)));
  }

  @Test
  public void adInfoRejectsParcelsCutShort() {
    Parcel cut = Parcel.obtain();
    new AdInfo("b", "c", "d", "e", "f", "g", "h").writeToParcel(cut, 0);
    // Dropping the last 8 bytes leaves the final field running past the data.
    cut.setDataSize(cut.dataSize() - 8);
    assertThrows(zzb.zza.class, () -> read(cut));

    // The header says the object ends inside its last field.
    Parcel overrun = Parcel.obtain();
    int start = ParcelWriter.beginHeader(overrun);
    ParcelWriter.writeString(overrun, 2, "b", false);
    // Stepping back 4 bytes before finishing makes the recorded end fall 4 bytes inside the string
    // field.
    overrun.setDataPosition(overrun.dataPosition() - 4);
    ParcelWriter.finishHeader(overrun, start);
    assertThrows(zzb.zza.class, () -> read(overrun));
  }

  @Test
  public void nativeAdOptionsBuildsDefaultsAndSetValues() {
    NativeAdOptions defaults = new NativeAdOptions.Builder().build();
    assertFalse(defaults.shouldReturnUrlsForImages());
    assertEquals(0, defaults.getImageOrientation());
    assertFalse(defaults.shouldRequestMultipleImages());
    // The default AdChoices placement is 1, while orientation defaults to 0.
    assertEquals(1, defaults.getAdChoicesPlacement());
    assertNull(defaults.getVideoOptions());

    AdVideoOptions video = new AdVideoOptions();
    NativeAdOptions.Builder builder = new NativeAdOptions.Builder().setReturnUrlsForImages(true)
        .setImageOrientation(2).setRequestMultipleImages(true).setAdChoicesPlacement(3)
        .setVideoOptions(video);
    NativeAdOptions options = builder.build();
    // Later builder changes leave a built object alone.
    builder.setImageOrientation(1);
    assertTrue(options.shouldReturnUrlsForImages());
    assertEquals(2, options.getImageOrientation());
    assertTrue(options.shouldRequestMultipleImages());
    assertEquals(3, options.getAdChoicesPlacement());
    assertSame(video, options.getVideoOptions());
  }

  @Test
  public void audioFocusFollowsPlayPauseMuteAndVolume() {
    Context context = RuntimeEnvironment.getApplication();
    ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    int[] changes = {0};
    // The listener increments a counter on each change callback.
    AudioFocusController controller = new AudioFocusController(context, () -> changes[0]++);
    // Before play, setting a volume requests no focus and the reported volume stays 0.
    controller.setVolume(0.5f);
    assertNull(audio.getLastAudioFocusRequest());
    assertEquals(0f, controller.getVolume(), 0f);

    controller.play();
    ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
    assertSame(controller, request.listener);
    assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);
    assertEquals(0.5f, controller.getVolume(), 0f);

    // Each way of giving focus up is followed by a fresh request when playing resumes.
    Runnable[][] stopAndResume = {
        {controller::pause, controller::play},
        {() -> controller.setMuted(true), () -> controller.setMuted(false)},
        {() -> controller.setVolume(0f), () -> controller.setVolume(0.5f)}};
    // Each pair stops and resumes: stopping abandons focus and reads volume 0, and resuming makes
    // a new request and restores 0.5.
    for (Runnable[] pair : stopAndResume) {
      pair[0].run();
      assertSame(controller, audio.getLastAbandonedAudioFocusListener());
      assertEquals(0f, controller.getVolume(), 0f);
      pair[1].run();
      assertNotSame(request, audio.getLastAudioFocusRequest());
      request = audio.getLastAudioFocusRequest();
      assertEquals(0.5f, controller.getVolume(), 0f);
    }
    // The listener was told of seven changes across the eight calls from setVolume(0.5f) on.
    assertEquals(7, changes[0]);
  }

  @Test
  public void periodicUpdaterUpdatesEvery250msUntilCancelled() {
    int[] updates = {0};
    PeriodicUpdater updater = new PeriodicUpdater(() -> updates[0]++);
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    // The first update is due 250 ms after schedule: nothing at 249 ms, one after 1 ms more.
    updater.schedule();
    looper.idleFor(Duration.ofMillis(249));
    assertEquals(0, updates[0]);
    looper.idleFor(Duration.ofMillis(1));
    assertEquals(1, updates[0]);
    // 750 ms more covers the periods ending at 500, 750 and 1000 ms, bringing the total to 4.
    looper.idleFor(Duration.ofMillis(750));
    assertEquals(4, updates[0]);

    updater.cancel();
    // No update arrives in a full second after cancel.
    looper.idleFor(Duration.ofSeconds(1));
    // A run already dequeued when cancel came neither updates nor reschedules.
    updater.run();
    looper.idleFor(Duration.ofSeconds(1));
    // The total stays at 4, so the stray run did not restart the cycle.
    assertEquals(4, updates[0]);
  }
}
