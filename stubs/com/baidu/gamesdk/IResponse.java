// Stand-in for the Baidu game SDK's result callback (not the real SDK; see README).
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
