/*
 * Counts down one interval while ignoring ticks, then calls loadAiPaintCompleteMsg on the activity
 * and restarts itself, so it repeats until cancel is called.
 */
package com.garsafen.chat

import android.os.CountDownTimer

/**
 * Polls the finished AI-paint count every [interval] ms while it runs: each round asks the home
 * screen to fetch it, then starts over.
 */
class CheckAndExecuteLoopAiPaintIntervalTimer(private val activity: MainActivity, interval: Long) :
    CountDownTimer(interval, interval) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.loadAiPaintCompleteMsg()
        start()
    }
}
