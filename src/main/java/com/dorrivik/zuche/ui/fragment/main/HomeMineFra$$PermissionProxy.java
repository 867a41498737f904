/*
 * Routes runtime permission results for HomeMineFra by request code. For code 1003, a grant calls
 * pmsCallPhoneSuccess and a denial calls pmsCallPhoneError; other codes are ignored.
 * needShowRationale returns false for every code, and rationale does nothing.
 */
package com.dorrivik.zuche.ui.fragment.main;

import com.zhy.m.permission.PermissionProxy;

public class HomeMineFra$$PermissionProxy implements PermissionProxy<HomeMineFra> {

  @Override
  public void grant(HomeMineFra source, int requestCode) {
      switch (requestCode) {
        case 1003:
          source.pmsCallPhoneSuccess();
          break;
        default:
          break;
        }
      }

  @Override
  public void denied(HomeMineFra source, int requestCode) {
      switch (requestCode) {
        case 1003:
          source.pmsCallPhoneError();
          break;
        default:
          break;
        }
      }

  @Override
  public void rationale(HomeMineFra source, int requestCode) {
      switch (requestCode) {
        default:
          break;
        }
      }

  @Override
  public boolean needShowRationale(int requestCode) {
      switch (requestCode) {
        case 1003:
          return false;
        default:
          break;
        }
    return false;
      }
}
