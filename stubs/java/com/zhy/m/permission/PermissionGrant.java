// Stand-in for MPermissions (com.zhy:mpermission, not served on Maven Central): marks a method that the checked-in
// proxy calls for the request code.
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface PermissionGrant {
    int value();
}
