/*
 * Looks up a market by DPID through a HistoryModel and delivers the outcome as a MessageEvent on
 * the default EventBus, not as a return value. init must run first, since it creates the model
 * that getMarketByDPID uses. getMarktById always returns null.
 */
package com.velberio.app.arouter;

import com.velberio.app.user.contract.IHistoryContract;
import com.velberio.app.user.model.HistoryModel;
import com.velberio.arouter.service.IMarketService;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.model.Market;

import org.greenrobot.eventbus.EventBus;

public class MarketService implements IMarketService {
    private IHistoryContract.MarketModel marketModel;

    @Override
    public void init() {
        marketModel = new HistoryModel();
    }

    @Override
    public Object getMarktById(String marketId) {
        return null;
    }

    @Override
    public void getMarketByDPID(String DPID, final Object doMain) {
        // The request is asynchronous, so this method returns before either event is posted;
        // onStart and onFinished are ignored.
        marketModel.requestMarketByDPID(DPID, new IHistoryContract.IMarketListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onMarketSuccess(Market market) {


                // Success and failure both post a MessageEvent carrying the caller's doMain
                // unchanged, so subscribers receive either a Market or an Error under the same
                // tag.
                EventBus.getDefault().post(new MessageEvent(doMain, market, ""));
            }

            @Override
            public void onMarketError(int code, String msg) {

                // The failure code and message are wrapped into an Error, so subscribers can tell
                // failure from success by the payload type.
                com.velladex.base.net.Error error = new com.velladex.base.net.Error(code, msg);

                EventBus.getDefault().post(new MessageEvent(doMain, error, ""));
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
