/*
 * Dispatches permission results for EvaluateOrderFra by request code. Only code 1003 has an
 * effect: a grant calls pmsExternalStorageSuccess, which opens the image picker. Rationale and
 * denial do nothing.
 */
package com.dorrivik.zuche.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

// Proxy class code for 'EvaluateOrderFra'.
// You should not change it manually.

public class EvaluateOrderFra$$PermissionProxy implements PermissionProxy<EvaluateOrderFra> {
    @Override
    public void grant(EvaluateOrderFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsExternalStorageSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(EvaluateOrderFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            // No rationale is requested for 1003, and none for any other code.
            case 1003:
                return false;
            default:
                break;
        }
        return false;
    }

    @Override
    public void denied(EvaluateOrderFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
            default:
                break;
        }
    }
}
