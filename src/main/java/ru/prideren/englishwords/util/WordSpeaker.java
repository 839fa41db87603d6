/*
 * A speaker shared within its injection scope that speaks a word through Speaker, online or not as
 * the caller asks.
 */
package ru.prideren.englishwords.util;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.prideren.englishwords.utils.Speaker;

@Singleton
public class WordSpeaker extends Speaker {

  @Inject
  public WordSpeaker(Context context) {
    super(context);
  }

  public void speak(String word, boolean online) {
    speakWord(word, online);
  }
}
