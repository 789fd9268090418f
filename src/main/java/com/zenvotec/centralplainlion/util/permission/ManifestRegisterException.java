/*
 * Unchecked exception raised when permissions are missing from the manifest; a null message yields
 * a generic text, otherwise a suffix is appended.
 */
package com.zenvotec.centralplainlion.util.permission;

/**
 *
 * 权限检测之 manifest注册异常
 */
final class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String message) {
        super(message == null ? "No permissions are registered in the manifest file" : message + ": Permissions are not registered in the manifest file");
    }
}
