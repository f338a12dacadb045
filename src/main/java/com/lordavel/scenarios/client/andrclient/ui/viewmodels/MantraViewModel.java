/*
 * Task list entry with no data of its own; accept hands it to the visitor's visit overload for
 * this type.
 */
package com.lordavel.scenarios.client.andrclient.ui.viewmodels;

import com.lordavel.scenarios.client.andrclient.ui.listadapters.ITaskListVisitor;

public class MantraViewModel implements ITaskListViewModel {
    @Override
    public <T> T accept(ITaskListVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
