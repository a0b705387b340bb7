/*
 * Abstract base adding nothing to QuickBlox's QBEntityCallback; subclasses implement its
 * callbacks.
 */
package com.quamelio.cd.helpers;

import com.quickblox.core.QBEntityCallback;

public abstract class QbCallback<T> implements QBEntityCallback<T> {
}
