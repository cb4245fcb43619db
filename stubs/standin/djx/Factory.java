// Part of the stand-in of the vendor's drama SDK (com.bytedance.sdk.djx), which no registry
// serves: the widget factory (episode player, short-video feed, drama cards).
package standin.djx;

import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import standin.Catalogue;

final class Factory implements IDJXWidgetFactory {

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        DjxStandIn.detail = new DetailWidget(Catalogue.byId(params.dramaId), params.index, params.config);
        return DjxStandIn.detail;
    }

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        DjxStandIn.draw = new DrawWidget(params);
        return DjxStandIn.draw;
    }

    @Override
    public void loadDramaCard(DJXWidgetDramaCardParams params, long dramaId, Callback callback) {
        DJXDrama drama = Catalogue.byId(dramaId);
        DjxStandIn.post(() -> {
            if (drama == null) {
                callback.onError(-1, "drama not found");
            } else {
                callback.onSuccess(new CardElement(DjxStandIn.application, drama, params));
            }
        }, 0);
    }
}
