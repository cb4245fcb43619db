// Part of the stand-in of the vendor's drama SDK (com.bytedance.sdk.djx), which no registry
// serves: the drama service, computed from standin.Catalogue. Pages are 1-based.
package standin.djx;

import com.bytedance.sdk.djx.DJXDramaLog;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import standin.Catalogue;

final class Service implements IDJXService {

    @Override
    public void requestAllDrama(int page, int count, boolean flag, IDJXDramaCallback callback) {
        answer("requestAllDrama", callback, () -> page(byId(false), page, count));
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        answer("requestAllDramaByRecommend", callback, () -> page(byId(true), page, count));
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
        answer("requestDrama", callback, () -> {
            List<DJXDrama> list = new ArrayList<>();
            if (ids != null) {
                for (Long id : ids) {
                    DJXDrama drama = id == null ? null : Catalogue.byId(id);
                    if (drama != null) {
                        drama.index = DjxStandIn.progress(drama.id);
                        list.add(drama);
                    }
                }
            }
            return list;
        });
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
        answer("requestDramaByCategory", callback, () -> {
            List<DJXDrama> list = new ArrayList<>();
            for (DJXDrama drama : byId(false)) {
                if (drama.type != null && drama.type.equals(category)) {
                    list.add(drama);
                }
            }
            return page(list, page, count);
        });
    }

    @Override
    public void searchDrama(String key, boolean fullText, int page, int count, IDJXDramaCallback callback) {
        answer("searchDrama", callback, () -> {
            String word = key == null ? "" : key.toLowerCase(Locale.ROOT);
            List<DJXDrama> list = new ArrayList<>();
            for (DJXDrama drama : byId(false)) {
                if (contains(drama.title, word) || (fullText && contains(drama.desc, word))) {
                    list.add(drama);
                }
            }
            return page(list, page, count);
        });
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXDramaCallback callback) {
        answer("getDramaHistory", callback, () -> page(DjxStandIn.history(), page, count));
    }

    @Override
    public void clearDramaHistory(IDJXDramaCallback callback) {
        answer("clearDramaHistory", callback, () -> {
            DjxStandIn.clearHistory();
            return new ArrayList<>();
        });
    }

    @Override
    public void uploadDramaHomeLog(DJXDramaLog log) {
        // The stand-in sends no logs.
    }

    private static void answer(String method, IDJXDramaCallback callback, Supplier<List<DJXDrama>> result) {
        Object[] failure = DjxStandIn.takeFailure(method);
        DjxStandIn.post(() -> {
            if (failure != null) {
                callback.onError((Integer) failure[0], (String) failure[1]);
            } else {
                callback.onSuccess(result.get(), new HashMap<>());
            }
        }, 0);
    }

    private static List<DJXDrama> byId(boolean descending) {
        List<DJXDrama> list = Catalogue.all();
        Collections.sort(list, (a, b) -> Long.compare(a.id, b.id));
        if (descending) {
            Collections.reverse(list);
        }
        return list;
    }

    private static List<DJXDrama> page(List<DJXDrama> list, int page, int count) {
        int from = (page - 1) * count;
        if (page < 1 || count <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word);
    }
}
