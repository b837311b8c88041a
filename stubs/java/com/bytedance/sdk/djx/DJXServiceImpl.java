// Part of the short-drama SDK stand-in (the real SDK is not served): IDJXService over the local catalogue.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class DJXServiceImpl implements IDJXService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DramaStore store;

    DJXServiceImpl(DramaStore store) {
        this.store = store;
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXCallback<List<DJXDrama>> callback) {
        if (ids == null || ids.isEmpty()) {
            error(callback, DJXError.CODE_BAD_ARGUMENT, "no drama id");
            return;
        }
        // Ids missing from the bundled catalogue are dropped without an error, and DJXOthers
        // counts only the dramas found; the real SDK looks the ids up on its servers.
        List<DJXDrama> list = new ArrayList<>();
        for (Long id : ids) {
            DJXDrama d = id == null ? null : store.get(id);
            if (d != null) {
                list.add(d);
            }
        }
        success(callback, list, new DJXOthers(list.size(), false));
    }

    @Override
    public void searchDrama(String text, boolean isFuzzy, int page, int count,
                            IDJXCallback<List<DJXDrama>> callback) {
        if (text == null || text.trim().isEmpty()) {
            error(callback, DJXError.CODE_BAD_ARGUMENT, "empty search text");
            return;
        }
        String query = text.trim();
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : store.all()) {
            if (isFuzzy ? d.title.contains(query) : d.title.equals(query)) {
                found.add(d);
            }
        }
        page(callback, found, page, count);
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        page(callback, store.all(), page, count);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, int sortType,
                                       IDJXCallback<List<DJXDrama>> callback) {
        if (category == null || !store.categories().contains(category)) {
            error(callback, DJXError.CODE_BAD_ARGUMENT, "unknown category: " + category);
            return;
        }
        if (sortType != 0 && sortType != 1) {
            error(callback, DJXError.CODE_BAD_ARGUMENT, "unknown sort type: " + sortType);
            return;
        }
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : store.all()) {
            if (category.equals(d.type)) {
                found.add(d);
            }
        }
        if (sortType == 1) {
            sortById(found, true);
        }
        page(callback, found, page, count);
    }

    @Override
    public void requestAllDrama(int page, int count, boolean isDesc, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> list = store.all();
        sortById(list, isDesc);
        page(callback, list, page, count);
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        List<String> list = store.categories();
        success(callback, list, new DJXOthers(list.size(), false));
    }

    @Override
    public void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        pageOrAll(callback, store.favorList(), page, count);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        pageOrAll(callback, store.history(), page, count);
    }

    @Override
    public void clearDramaHistory(IDJXCallback<List<DJXDrama>> callback) {
        if (!DJXSdk.isStartSuccess()) {
            error(callback, DJXError.CODE_NOT_STARTED, "sdk not started");
            return;
        }
        store.clearHistory();
        success(callback, store.history(), new DJXOthers(0, false));
    }

    private static void sortById(List<DJXDrama> list, boolean desc) {
        Comparator<DJXDrama> byId = Comparator.comparingLong(d -> d.id);
        Collections.sort(list, desc ? byId.reversed() : byId);
    }

    private void pageOrAll(IDJXCallback<List<DJXDrama>> callback, List<DJXDrama> list, int page, int count) {
        if (page == 0 || count == 0) {
            page(callback, list, 1, Math.max(list.size(), 1));
        } else {
            page(callback, list, page, count);
        }
    }

    private void page(IDJXCallback<List<DJXDrama>> callback, List<DJXDrama> list, int page, int count) {
        if (page < 1 || count < 1) {
            error(callback, DJXError.CODE_BAD_ARGUMENT, "page must be >= 1 and count >= 1, got page="
                    + page + " count=" + count);
            return;
        }
        int from = (int) Math.min((long) (page - 1) * count, list.size());
        int to = Math.min(from + count, list.size());
        success(callback, new ArrayList<>(list.subList(from, to)), new DJXOthers(list.size(), to < list.size()));
    }

    private <T> void success(IDJXCallback<T> callback, T data, DJXOthers others) {
        if (!DJXSdk.isStartSuccess()) {
            error(callback, DJXError.CODE_NOT_STARTED, "sdk not started");
            return;
        }
        if (callback != null) {
            main.post(() -> callback.onSuccess(data, others));
        }
    }

    private void error(IDJXCallback<?> callback, int code, String msg) {
        if (callback != null) {
            DJXError error = new DJXError(code, msg);
            main.post(() -> callback.onError(error));
        }
    }
}
