// Stands in for ru.alexbykov.nopaginate.callback.OnRepeatListener of ru.alexbykov:nopaginate (not served):
// handed by NoPaginate to the error item, whose repeat button calls it.
package ru.alexbykov.nopaginate.callback;

public interface OnRepeatListener {
    void onClickRepeat();
}
