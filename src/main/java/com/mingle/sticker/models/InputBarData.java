/*
 * Carries one item captured by the input bar: text, audio, photo or video, with a path, name and
 * duration for each media kind. The kind is fixed in the constructor and has no setter, so an
 * instance never changes type. Fields unrelated to that kind stay null or 0 unless a setter fills
 * them.
 */
package com.mingle.sticker.models;

public class InputBarData {
  private int flashDuration;
  private String textContent;
  private int audioDurationInMillisecond;


  private String audioPath;
  private String audioName;

  private String photoPath;
  private String photoName;

  private String videoPath;
  private String videoName;

  private Type type;

  public enum Type {
    TEXT, AUDIO, PHOTO, VIDEO,
  }

  /**
   * Nothing checks type here, so null is stored as given and later returned by getType.
   */
  public InputBarData(Type type) {
    this.type = type;
  }

  public String getAudioPath() {
    return audioPath;
  }

  public int getFlashDuration() {
    return flashDuration;
  }

  public String getPhotoPath() {
    return photoPath;
  }

  public String getTextContent() {
    return textContent;
  }

  public Type getType() {
    return type;
  }

  public String getVideoPath() {
    return videoPath;
  }

  public void setAudioDurationInMillisecond(int audioDurationInMillisecond) {
    this.audioDurationInMillisecond = audioDurationInMillisecond;
  }

  public void setAudioName(String audioName) {
    this.audioName = audioName;
  }

  public void setAudioPath(String audioPath) {
    this.audioPath = audioPath;
  }

  public void setFlashDuration(int flashDuration) {
    this.flashDuration = flashDuration;
  }

  public void setPhotoName(String photoName) {
    this.photoName = photoName;
  }

  public void setPhotoPath(String photoPath) {
    this.photoPath = photoPath;
  }

  public void setTextContent(String textContent) {
    this.textContent = textContent;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }

  public void setVideoPath(String videoPath) {
    this.videoPath = videoPath;
  }
}
