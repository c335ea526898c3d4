/*
 * Holds a repository made once, when the object is built, from a combined coroutine context, plus
 * a settable uiState.
 */
package app.home;

import kotlin.coroutines.CoroutineContext;

import og.c0_2;
import og.f1_2;
import og.k1_2;
import og.o0_2;

import tg.c_2;

public final class HomeViewModel {
    public final c_2 repository = (c_2) c0_2.a(
            CoroutineContext.Element.DefaultImpls.plus((k1_2) f.c_2.b(), o0_2.c));
    public f1_2 uiState;
}
