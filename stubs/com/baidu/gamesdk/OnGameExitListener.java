// Stand-in for the Baidu game SDK's exit-dialogue listener (not the real SDK; see README).
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
