// Stand-in for the short-drama SDK's IDJXService (the real SDK is not served): only the calls this app makes.
// Pages start at 1. Results arrive on the main looper.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {
    void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback);

    /** isFuzzy: titles containing text; otherwise titles equal to it. */
    void searchDrama(String text, boolean isFuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** sortType 0 keeps the recommended order, 1 puts the newest (highest id) first. */
    void requestDramaByCategory(String category, int page, int count, int sortType,
                                IDJXCallback<List<DJXDrama>> callback);

    void requestAllDrama(int page, int count, boolean isDesc, IDJXCallback<List<DJXDrama>> callback);

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    /** Most recently favoured first; page 0 or count 0 answers the whole list. */
    void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Most recently opened first, each with the episode last played; page 0 or count 0 answers the whole list. */
    void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Answers the (now empty) history. */
    void clearDramaHistory(IDJXCallback<List<DJXDrama>> callback);

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }
}
