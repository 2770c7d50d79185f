/*
 * Single callback telling the notice detail screen that its deletion succeeded.
 */
package com.telbevo.probus.presenter;

import com.telbevo.probus.base.BaseMvpView;

public interface INoticeDetailView extends BaseMvpView {

    void deleteSuccess();
}
