package ru.PelneNix.manager.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.PelneNix.AdvancedSleep;

public class Commands { //Класс, просто отсылающий все команды в их функции
	private AdvancedSleep plugin;

	public Commands(AdvancedSleep plugin) {
		this.plugin=plugin;
	}
	
	public boolean commandAfk(CommandSender sender){ //Сделать /afk
		if(plugin.getConfig().getBoolean("Command-Afk-enabled")&&(sender instanceof Player)){ //Если команды разрешены в конфиге, а отправитель является игроком
        	Player player = (Player)sender;
            if(plugin.getPlayerM().isAfk(player)){ //Если игрок в обычном АФК режиме
              	  plugin.getAfkM().ChangeToNoAfk(player); //Сделать его активным 
                    plugin.getAlertM().LeaveAfkAlert(player); //Оповестить об этом
            }else if(plugin.getPlayerM().isDeepAfk(player)){ //Если игрок в глубоком АФК
          		plugin.getAfkM().ChangeToNoDeepAfk(player); //Сделать его активным
          		plugin.getAlertM().LeaveDeepAfkAlert(player); //Оповестить об этом
            }else if(plugin.getPlayerM().isAfk(player)&&plugin.getPlayerM().isDeepAfk(player)){ //Если игрок одновременно в обоих АФК режимах
                if(plugin.getPlayerM().getLastNeed()!=plugin.getPlayerM().getNeed()){ //Если изменилось необходимое число спящих
                	plugin.getAlertM().AfkLessNeedAlert(); //Оповестить об этом
                	if(!plugin.getConfig().getBoolean("config-Afk-DeepAfk")) plugin.getSleepM().Skip(); //И выполнить все необходимые функции
                }
            }
            else{ //Иначе(сделать /afk в обычном режиме)
          	  plugin.getAfkM().ChangeToAfk(player); //Сделать игрока в АФК
          	  plugin.getAlertM().EnterAfkAlert(player); //Оповестить об этом
              if(plugin.getPlayerM().getLastNeed()!=plugin.getPlayerM().getNeed()){ //Если изменилось необходимое число спящих
            	  if(!plugin.getConfig().getBoolean("config-Afk-DeepAfk")){
            		  plugin.getAlertM().AfkLessNeedAlert(); //То оповестить об этом, если нет глубокого АФК, так как функция из этого случая сама делает оповещение
            	  }
            	  
              }
            }
        }else{
        	plugin.getMessageM().CommandDisabledMessage(sender);
    	}
		return true;
	}
	
	public boolean commandSetAfk(CommandSender sender, String Username){ //Сделать /setafk <player>
		if(plugin.getConfig().getBoolean("Command-SetAfk-enabled")){ //Если команды разрешены в конфиге
	    	 for (Player player : plugin.getServer().getOnlinePlayers()) //Поиск по онлайну.
	            {
	             if (Username.equals(player.getName())) //Если найден ник, совпдающий с введенным
	                {
	            	 //Далее точно такая же логика как и ранее для АФК, но уже для введеных ников
	                 if(plugin.getPlayerM().isAfk(player)){
	               	  plugin.getAfkM().ChangeToNoAfk(player);
	                        plugin.getAlertM().DisableAfkModAlert(player, sender);
	                        if(plugin.getPlayerM().getLastNeed()!=plugin.getPlayerM().getNeed()){
	                        	plugin.getAlertM().AfkMoreNeedAlert();
	                        }
	                 }else if(plugin.getPlayerM().isDeepAfk(player)){
	               	     plugin.getAfkM().ChangeToNoDeepAfk(player);
	                     plugin.getAlertM().DisableAfkModAlert(player, sender);
	                     if(plugin.getPlayerM().getLastNeed()!=plugin.getPlayerM().getNeed()){
	                     	plugin.getAlertM().AfkMoreNeedAlert();
	                     }
	                 }
	                 else{
	               	  plugin.getAfkM().ChangeToAfk(player);
	            	 
	               	  plugin.getAlertM().EnableAfkModAlert(player, sender);
	               	  if(plugin.getPlayerM().getLastNeed()!=plugin.getPlayerM().getNeed()){ //Если изменилось необходимое число спящих
	                	   plugin.getAlertM().AfkLessNeedAlert(); //То оповестить об этом
	                  }
	               	  if(!plugin.getConfig().getBoolean("config-Afk-DeepAfk")) plugin.getSleepM().Skip(); //И выполнить все необходимые функции
	                 }
	                 return true; //Завершить действие в случае успеха
	               }
	            }
	          plugin.getMessageM().NoPlayerMessage(sender); //Иначе оповестить об ошыбке
	          return true;
          } else {
	        	plugin.getMessageM().CommandDisabledMessage(sender);
	            return true;
	    }
	}
	
	public boolean commandListAfk(CommandSender sender){ //Сделать /listafk
		if(plugin.getConfig().getBoolean("Command-ListAfk-enabled")){ //Если команды разрешены в конфиге
        	 if(sender.hasPermission("advancedsleep.afk.listafk")){ //То отправить лист АФК игроков
       			 plugin.getMessageM().ListAfkMessage(sender);
       			 return true;
        	 }else{plugin.getMessageM().noPermissionsMessage(sender);}
         } else {
        	plugin.getMessageM().CommandDisabledMessage(sender); //Иначе оповестить об ошыбке
            return true;
	    }
		return true;
	}
	
	public boolean commandIsAfk(CommandSender sender, String Username){ //Сделать /isafk <player>
		if(plugin.getConfig().getBoolean("Command-IsAfk-enabled")){ //Если команды разрешены в конфиге
            if(sender.hasPermission("advancedsleep.afk.isafk")){ //Если у игрока все апрувы
	    		 for(Player p: plugin.getServer().getOnlinePlayers()){
	    			 if(p.getName().equals(Username)){
	    				 if(plugin.getPlayerM().isAfk(p)||plugin.getPlayerM().isDeepAfk(p)){ //И если это АФК игрок - из сказать это
	        				 plugin.getMessageM().isAfkMessage(sender, p);
	             				 return true;
	    				 }else{
	        				 plugin.getMessageM().noAfkMessage(sender, p); //Иначе сказать, что не АФК игрок
	             				 return true;
	    				 }
             		 }
             	 }
				 plugin.getMessageM().NoPlayerMessage(sender);
				 return true;
             }plugin.getMessageM().noPermissionsMessage(sender);
            
        }else{
       		plugin.getMessageM().CommandDisabledMessage(sender);
   			return true;

        }
		return true;
	}
}
