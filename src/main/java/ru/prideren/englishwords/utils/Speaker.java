package ru.prideren.englishwords.utils;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Speaks English words with the platform's text-to-speech; nothing is spoken while paused. */
@Singleton
public class Speaker implements TextToSpeech.OnInitListener {

  private final TextToSpeech textToSpeech;
  private boolean paused;

  @Inject
  public Speaker(Context context) {
    textToSpeech = new TextToSpeech(context, this);
  }

  @Override
  public void onInit(int status) {
    if (status == TextToSpeech.SUCCESS) {
      textToSpeech.setLanguage(Locale.ENGLISH);
    }
  }

  public void speakText(String text) {
    speakWord(text, false);
  }

  /** @param online whether the engine may synthesize the word over the network */
  public void speakWord(String word, boolean online) {
    if (paused) {
      return;
    }
    Bundle params = new Bundle();
    params.putString(TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS, String.valueOf(online));
    textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, params, word);
  }

  public void pause() {
    paused = true;
    textToSpeech.stop();
  }

  public void resume() {
    paused = false;
  }
}
