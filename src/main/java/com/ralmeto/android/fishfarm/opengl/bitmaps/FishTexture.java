package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import javax.microedition.khronos.opengles.GL10;

/**
 * Thumbnail texture for a fish type, drawn through the renderer of a throwaway Fish.
 */
public final class FishTexture extends ImageTexture
{
  private Fish m_fish;
  
  protected static String fileName(FishType type)
  {
    // generate a file name that reflects the screen size 
    int w = (int)GameSession.getGameContext().getRenderer().getWidth(); 
    int h = (int)GameSession.getGameContext().getRenderer().getHeight();

    // The screen size is part of the name so each resolution has its own cached file, e.g.
    // "fish<kind>XX800XX480.png".
    return "fish" + type.getKind().name() +  "XX" + w + "XX" + h + ".png";
  }

  FishTexture(FishType type, Bitmap bitmap, ImageView view)
  {
    super(bitmap, view);

    // create a fish object to carry the type data
    m_fish = new Fish(new Aquarium("", GameSession.getGameContext()), GameSession.getGameContext(), type, "", false);
  }
    
  @Override
  protected final String getName()
  {
    return fileName(m_fish.getType()); 
  }
  
  @Override
  public final boolean accepts(Object key)
  {
    // Matches only the same FishType instance, by identity.
    return (m_fish.getType() == key); 
  }
  
  @Override
  public final boolean load(GL10 gl)
  { 
    // load the GL texture for the fish image / frames
    return m_fish.getRenderer().drawIfVisible(gl);
  }
  
  @Override
  public final void unload(GL10 gl)
  {
    // clear the screen before drawing anything
    clearScreen(gl);
    
    // draw the fish model
    m_fish.getRenderer().drawIfNotPaused(gl);
  }
}
