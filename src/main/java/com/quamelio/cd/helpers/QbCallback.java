package com.quamelio.cd.helpers;

import d.e.c.c_2;

public abstract class QbCallback<T> implements c_2<T> {
}
