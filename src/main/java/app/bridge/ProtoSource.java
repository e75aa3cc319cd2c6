/*
 * Extends m_2 and C_2 with getters for an n_2 proto, g_2 and c_2 tables and a NamedDescriptor
 * source.
 */
package app.bridge;

import Rb.C_2;
import Rb.m_2;
import kotlin.reflect.jvm.internal.impl.protobuf.n_2;
import nc.c_2;
import nc.g_2;

public interface ProtoSource extends m_2, C_2 {
    n_2 getProto();

    g_2 getTypeTable();

    c_2 getVersionTable();

    NamedDescriptor getSource();
}
