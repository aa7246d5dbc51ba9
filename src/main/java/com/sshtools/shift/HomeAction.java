package com.sshtools.shift;

/**
 * Anchor of this package's images: RefreshAction loads refresh.png relative to this class.
 */
class HomeAction {
}
