/*
 * Estimates video playback quality by downloading a media file over HTTP while simulating a player
 * buffer. runTest starts startDownload on a new thread and polls the volatile downloading flag
 * every 200 ms until it clears or the timeout passes. startDownload reads duration, bitrate and
 * height with MediaMetadataRetriever, then streams the file and calls onChunkRead after each chunk
 * to track start time, rebuffer events and rebuffer time. runTest then turns the fields into a
 * pipe-separated key=value report. measureUrl and measureVariants parse pipe-separated input, and
 * measureVariants first measures throughput for about two seconds to choose a low, normal or high
 * URL.
 */
package com.bradania.android.sdk.probe;

import android.media.MediaMetadataRetriever;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.net.NetworkUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Pattern;

public class VideoSpeedTest {

  private String url;

  /**
   * Fields below are written by the download thread and read by the polling thread without
   * synchronization; only the stop flag, downloading, is volatile.
   */
  private long bytesRead = 0;
  /**
   * Seconds of media that must be downloaded ahead before playback starts or resumes.
   */
  private long rateFactor = 2;
  private long downloadStartMillis = 0;
  /**
   * Bytes equal to rateFactor seconds of media; set once the response arrives.
   */
  private double bufferThreshold = 0;
  /**
   * File bytes per millisecond of media; for example 5,000,000 bytes over 50,000 ms gives 100.
   */
  private double sizeToDuration = 0;
  private boolean rebuffering = false;
  private volatile boolean downloading = true;
  private boolean buffered = false;

  private long requestStartMillis = 0;
  /**
   * rebufferTime times sizeToDuration, the bytes that stretch of media time takes; compared
   * against bytesRead.
   */
  private double bufferedAmount = 0;

  public double playerStartDataRate = 0;
  public double playerDataRate = 0;
  public int playingFails = 0;
  public int rebufferEvents = 0;
  public long ttfb = 0;
  public long startTime = 0;
  public long timeBeforeFail = 0;
  public long rebufferTime = 0;
  public String bitRate;
  public String videoHeight;

  private long lastCheckMillis = 0;


  /**
   * Rates are bits per millisecond, which equals kbit/s; bounds are exclusive, so 8192 gives 720
   * and 6000 also gives 720, while 256 or less gives 0.
   */
  public static Integer heightForRate(double rate){
    if (rate > 35840){
      return 2160;
    }else if (rate > 16384){
      return 1440;
    }else if (rate > 8192){
      return 1080;
    }else if (rate > 5120){
      return 720;
    }else if (rate > 2560){
      return 480;
    }else if (rate > 1020){
      return 360;
    }else if (rate > 256){
      return 144;
    }
    return 0;
  }

  /**
   * Splits on a literal "|" (quoted because | means alternation in a regex); later duplicate keys
   * win, a missing url passes "" and a non-numeric timeout throws NumberFormatException.
   */
  public static String measureUrl(String analysticsString) throws InterruptedException {
    String[] arr = analysticsString.split(Pattern.quote("|"));
    String url = "";
    long timeout = 20000;
    for (String a : arr){
      if (a.startsWith("url="))
        url = a.substring(4);
      if (a.startsWith("timeout="))
        timeout = Long.parseLong(a.substring(8));
    }
    return runTest(url, timeout);
  }

  public static String measureVariants(String analysticsString) throws InterruptedException {
    String[] arr = analysticsString.split(Pattern.quote("|"));
    StringBuilder result = new StringBuilder();
    String normalUrl = "", lowUrl = "", highUrl="";
    long timeout = 20000;
    HttpURLConnection urlConnection = null;
    for (String a : arr){
      if (a.startsWith("normalUrl="))
        normalUrl = a.substring(10);
      if (a.startsWith("lowUrl="))
        lowUrl = a.substring(7);
      if (a.startsWith("highUrl="))
        highUrl = a.substring(8);
      if (a.startsWith("timeout="))
        timeout = Long.parseLong(a.substring(8));
    }
    // A single GET on normalUrl measures throughput before any playback test.
    byte[] buffer = new byte[32 * 1024];
    double downloadRate = 0;
    try{
      urlConnection = (HttpURLConnection) new URL(normalUrl).openConnection();

      urlConnection.setDoInput(true);
      urlConnection.setDoOutput(false);
      urlConnection.setConnectTimeout(8000);
      urlConnection.setReadTimeout(8000);
      urlConnection.setRequestMethod("GET");
      urlConnection.setDefaultUseCaches(false);
      urlConnection.setUseCaches(false);
      urlConnection.setRequestProperty("Connection", "close");

      NetworkUtils.prepareConnection(urlConnection);
      InputStream stream = urlConnection.getInputStream ();
      long testStart = System.currentTimeMillis();
      long totalRead = 0;

      int read;
      while ((read = stream.read(buffer)) != -1) {
        totalRead += read;
        long time = System.currentTimeMillis() - testStart;
        if (time > 2000){
          // For example 1,000,000 bytes after 2,050 ms gives 8,000,000/2050, about 3902 kbit/s.
          downloadRate = totalRead * 8 / (time * 1.0);
          break;
        }
      }
      if (downloadRate == 0 && totalRead > 0){
        // The stream ended within two seconds: the rate is taken over the whole transfer.
        downloadRate = totalRead * 8 / Math.max(1.0, System.currentTimeMillis() - testStart);
      }
      stream.close();
    }catch (Exception e){
      result.append("|PlayingStatus=fail");
      EDebug.log(e);
    }finally {
      if (urlConnection != null)
        urlConnection.disconnect();
    }

    // A zero rate means the probe failed, so no playback test runs.
    if (downloadRate > 0){
      String bestUrl = normalUrl;
      // Above 16384 kbit/s picks highUrl, below 8192 picks lowUrl, and 8192 to 16384 keeps
      // normalUrl; an empty stream without an exception leaves the rate at 0 and returns an empty
      // string.
      if (downloadRate > 16384){
        bestUrl = highUrl;
      }else if (downloadRate < 8192){
        bestUrl = lowUrl;
      }
      return runTest(bestUrl, timeout);
    } else
      return result.toString();
  }

  public VideoSpeedTest(String url){
    this.url = url;
  }

  /**
   * Once set, buffered stays true, so later calls only toggle rebuffering.
   */
  private void startRebuffer(){
    buffered = true;
    rebuffering = true;
  }

  private void finish(){
    // A rate still at 0 means the download loop has not finished, so the rate so far is taken;
    // clearing the flag stops that loop after its next read.
    if (playerDataRate == 0) {
      playerDataRate = bytesRead * 8 / (System.currentTimeMillis() - downloadStartMillis * 1.0);
    }
    downloading = false;
  }

  private void onChunkRead(){

    // While rebuffering is true, elapsed time is added to rebufferTime until the matching media
    // bytes reach bytesRead; then the flag clears and rebufferEvents grows.
    if (rebuffering){
      if (lastCheckMillis > 0)
        rebufferTime += (System.currentTimeMillis() - lastCheckMillis);
      bufferedAmount = rebufferTime * sizeToDuration;
      if (bufferedAmount >= (double)bytesRead){
        rebuffering = false;
        rebufferEvents += 1;
      }
    }else{
      if (!buffered){
        // The first time the threshold is reached, startTime is measured from the request start
        // and so includes ttfb.
        if (bytesRead >= bufferThreshold){
          startTime = (System.currentTimeMillis() - requestStartMillis);
          playerStartDataRate = bytesRead * 8 / (System.currentTimeMillis() - downloadStartMillis * 1.0);
          startRebuffer();
        }
      } else if ((bytesRead - bufferedAmount) >= bufferThreshold){
        startRebuffer();
      }
    }
    lastCheckMillis = System.currentTimeMillis();
  }

  public static String runTest(String url, long timeout) throws InterruptedException {
    StringBuilder result = new StringBuilder();
    long startTime = System.currentTimeMillis();
    // let's start video analyse in a separate thread
    VideoSpeedTest speedTest = new VideoSpeedTest(url);
    new Thread(speedTest::startDownload).start();
    while (speedTest.downloading && (System.currentTimeMillis() - startTime < timeout)) {
      Thread.sleep(200);
    }
    speedTest.finish();

    // A startTime of 0 means the threshold was never reached (metadata or connection failure, or
    // too slow a download), so only the failure fields are reported.
    if (speedTest.startTime == 0) {
      result.append("|TimeBeforeFail=" + speedTest.timeBeforeFail);
      result.append("|PlayingStatus=fail");
      return result.toString();
    }

    double maxBitrate = Math.max(speedTest.playerStartDataRate, speedTest.playerDataRate);
    // For example a 20000 ms timeout, a startTime of 3000 and a rebufferTime of 12000 give 5000.
    long playingTime = timeout - speedTest.startTime - speedTest.rebufferTime;

    result.append("|OptPlayerHeight=" + heightForRate(maxBitrate));
    result.append("|ttfb=" + speedTest.ttfb);
    // Without a bitrate in the metadata, the file's mean rate (bytes per ms of media, as kbit/s) is used.
    result.append("|PlayingBitRate=" + NetworkUtils.roundValue(speedTest.bitRate != null ? Double.parseDouble(speedTest.bitRate) / 1000.0 : speedTest.sizeToDuration * 8, 2));
    result.append("|VideoHeight=" + speedTest.videoHeight);
    result.append("|PlayerStartDataRate=" + NetworkUtils.roundValue(speedTest.playerStartDataRate, 2));
    result.append("|PlayerDataRate=" + NetworkUtils.roundValue(speedTest.playerDataRate, 2));
    result.append("|StartTime=" + speedTest.startTime);
    result.append("|PlayingFails=" + speedTest.playingFails);
    result.append("|BytesRead=" + speedTest.bytesRead);
    // A nonzero count means the download threw after it started; at least one rebuffer event is
    // reported.
    if (speedTest.playingFails > 0) {
      result.append("|TimeBeforeFail=" + speedTest.timeBeforeFail);
      result.append("|FailsAtRebuffer=1|PlayingStatus=fail");
      result.append(speedTest.rebufferEvents == 0 ? "|rebufferEvents=1" : "|rebufferEvents=" + speedTest.rebufferEvents);

      if (playingTime >= 0) {
        result.append("|rebufferTime=" + playingTime);
        if (speedTest.rebufferTime > 0) {
          double rebufferRate = (double) (playingTime) / (double) (speedTest.rebufferTime);
          result.append("|rebufferRate=" + NetworkUtils.roundValue(rebufferRate, 2));
        }
      }
    } else {
      // With no events, everything after the start counts as PlayingTime.
      if (speedTest.rebufferEvents == 0) {
        result.append("|rebufferTime=" + 0);
        result.append("|PlayingTime=" + (timeout - speedTest.startTime));
      } else {
        result.append("|PlayingTime=" + speedTest.rebufferTime);
        result.append("|rebufferTime=" + (playingTime));
      }
      result.append("|rebufferEvents=" + (speedTest.rebufferEvents));
      result.append("|FailsAtRebuffer=0");
      if (speedTest.rebufferEvents > 0 && speedTest.rebufferTime > 0) {
        result.append("|rebufferRate=" + NetworkUtils.roundValue((double) playingTime / (double) (speedTest.rebufferTime), 2));
      } else {
        result.append("|rebufferRate=0");
      }
      result.append("|PlayingStatus=success");
    }
    return result.toString();
  }

  /**
   * Runs on the thread started by runTest; any failure clears downloading so the polling loop ends
   * early.
   */
  public void startDownload(){
    byte[] buffer = new byte[32 * 1024];
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    long duration;
    try{
      // Metadata is read through its own connection before the timed download.
      retriever.setDataSource(url, new HashMap<String, String>());
      // Without a duration in the metadata the test stops here and reports a failed playback.
      duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
      bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
      videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }catch (Exception e){
      downloading = false;
      EDebug.log(e);
      return;
    }finally {
      try{
        retriever.release();
      }catch (Exception e){
        // do nothing
      }
    }
    // Timing starts after the metadata read, so ttfb, startTime and timeBeforeFail leave it out.
    requestStartMillis = System.currentTimeMillis();
    HttpURLConnection urlConnection = null;
    try{
      urlConnection = (HttpURLConnection) new URL(url).openConnection();

      urlConnection.setDoInput(true);
      urlConnection.setDoOutput(false);
      urlConnection.setConnectTimeout(8000);
      urlConnection.setReadTimeout(8000);
      urlConnection.setRequestMethod("GET");
      urlConnection.setDefaultUseCaches(false);
      urlConnection.setUseCaches(false);
      urlConnection.setRequestProperty("Connection", "close");
      NetworkUtils.prepareConnection(urlConnection);

      InputStream stream = urlConnection.getInputStream ();
      // Without a content length (none sent, or over 2 GB) the metadata's bitrate (bit/s) gives the
      // bytes per millisecond of media; without either the test fails.
      int contentLength = urlConnection.getContentLength();
      sizeToDuration = contentLength > 0 ? contentLength / (duration * 1.0) : Double.parseDouble(bitRate) / 8000;
      // For example, at 100 bytes per ms the threshold is 2 × 100 × 1000 = 200,000 bytes.
      bufferThreshold = rateFactor * sizeToDuration * 1000;
      // Covers connecting and receiving the response headers.
      ttfb = System.currentTimeMillis() - requestStartMillis;
      downloadStartMillis = System.currentTimeMillis();

      int read;
      // The flag is checked after each read, so a cleared flag stops the loop only once the next
      // read returns.
      while ((read = stream.read(buffer)) != -1 && downloading) {
        bytesRead += read;
        onChunkRead();
      }
      playerDataRate = bytesRead * 8 / (System.currentTimeMillis() - downloadStartMillis * 1.0);
      stream.close();
    }catch (Exception e){
      // Time from the request start to the failure; playingFails marks the failure for runTest's
      // report.
      timeBeforeFail = System.currentTimeMillis() - requestStartMillis;
      downloading = false;
      ++playingFails;
      EDebug.log(e);
    }finally {
      if (urlConnection != null)
        urlConnection.disconnect();
    }
  }

}
