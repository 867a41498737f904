/*
 * Forwards the fragment's runtime-permission results to its handlers. Request code 1003 calls
 * pmsLocationSuccess on grant and pmsLocationError on denial, and any other code does nothing.
 */
package com.dorrivik.zuche.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class TravelOrderDetailFra$$PermissionProxy implements PermissionProxy<TravelOrderDetailFra> {

    @Override
    public void grant(TravelOrderDetailFra source, int requestCode) {
        switch (requestCode) {
            case 1003:
                source.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(TravelOrderDetailFra source, int requestCode) {
        switch (requestCode) {
            case 1003:
                source.pmsLocationError();
                break;
        }
    }

    @Override
    public void rationale(TravelOrderDetailFra source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is ever asked for, so rationale() is never reached through this proxy.
        return false;
    }
}
