/*
 * Callback contract for a host that receives loaded dream lists and fragment events carrying a
 * category index, a title and a flag.
 */
package com.velrirex.pelveza.modules.dream.mvc;

import com.velrirex.pelveza.modules.dream.DreamService;

import java.util.ArrayList;

public interface OnFragmentInteractionListener {
    public void onDreamsLoaded(ArrayList<DreamService.Dream> dreams);

    void onFragmentEvent(int categoryIndex, String title, boolean isScience);
}
