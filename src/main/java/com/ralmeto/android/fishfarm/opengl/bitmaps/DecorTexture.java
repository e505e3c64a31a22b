package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import javax.microedition.khronos.opengles.GL10;

/**
 * Thumbnail texture for a fish species, drawn through the model of a throwaway FishState.
 */
public final class DecorTexture extends ImageTexture
{
  private FishState m_state;
  
  protected static String fileName(FishSpecies species)
  {
    // generate a file name that reflects the screen size 
    int w = (int)GameSession.getGameContext().getRenderer().getWidth(); 
    int h = (int)GameSession.getGameContext().getRenderer().getHeight();

    // The screen size is part of the name so cached files from another resolution are not reused,
    // e.g. 800 x 480 gives "deco<kind>XX800XX480.png".
    return "deco" + species.getKind().name() +  "XX" + w + "XX" + h + ".png";
  }

  DecorTexture(FishSpecies species, Bitmap bitmap, ImageView view)
  {
    super(bitmap, view);
    
    // create a fish state to carry the species data
    m_state = new FishState(
        new Aquarium("", GameSession.getGameContext()), species, GameSession.getGameContext());
  }
    
  @Override
  protected final String getName()
  {
    return fileName(m_state.getSpecies()); 
  }
  
  @Override
  public final boolean accepts(Object key)
  {
    // Matches only the same FishSpecies instance, by identity.
    return (m_state.getSpecies() == key); 
  }
  
  @Override
  public final boolean load(GL10 gl)
  { 
    // load the GL texture for the decoration image / frames
    return m_state.getModel().isVisible(gl);
  }
  
  @Override
  public final void unload(GL10 gl)
  {
    // clear the screen before drawing anything
    clearScreen(gl);
    
    // draw the image model
    m_state.getModel().render(gl);
  }
}
